/*
 * Binds the fragment_buttons_on_main layout: a ConstraintLayout root with three RecyclerViews, two
 * text views, an inner content ConstraintLayout and an included title-and-back toolbar. The
 * inflate methods build the tree and pass it to bind. bind checks the seven ids in order and
 * breaks out on the first one not found; otherwise it wraps the included toolbar in its own
 * binding before calling the private constructor. rootView and contentLayout share a type but are
 * distinct views: the first is the layout root, the second a child found by id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentButtonsOnMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeWidgetListView;

  @NonNull
  public final TextView anotherFunctionsView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView disableWidgetListView;

  @NonNull
  public final RecyclerView mainWidgetListView;

  @NonNull
  public final TextView onMainView;

  /**
   * Holds a ToolbarTitleBackBinding rather than the included view itself, so the toolbar's parts
   * are reached through that nested object.
   */
  @NonNull
  public final ToolbarTitleBackBinding toolbarButtonsOnMain;

  private FragmentButtonsOnMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeWidgetListView, @NonNull TextView anotherFunctionsView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView disableWidgetListView,
      @NonNull RecyclerView mainWidgetListView, @NonNull TextView onMainView,
      @NonNull ToolbarTitleBackBinding toolbarButtonsOnMain) {
    this.rootView = rootView;
    this.activeWidgetListView = activeWidgetListView;
    this.anotherFunctionsView = anotherFunctionsView;
    this.contentLayout = contentLayout;
    this.disableWidgetListView = disableWidgetListView;
    this.mainWidgetListView = mainWidgetListView;
    this.onMainView = onMainView;
    this.toolbarButtonsOnMain = toolbarButtonsOnMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonsOnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonsOnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_buttons_on_main, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonsOnMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activeWidgetListView;
      RecyclerView activeWidgetListView = ViewBindings.findChildViewById(rootView, id);
      if (activeWidgetListView == null) {
        break missingId;
      }

      id = R.id.anotherFunctionsView;
      TextView anotherFunctionsView = ViewBindings.findChildViewById(rootView, id);
      if (anotherFunctionsView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // The search starts below rootView, so this finds the inner ConstraintLayout and never the
      // root, even though both share the type.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.disableWidgetListView;
      RecyclerView disableWidgetListView = ViewBindings.findChildViewById(rootView, id);
      if (disableWidgetListView == null) {
        break missingId;
      }

      id = R.id.mainWidgetListView;
      RecyclerView mainWidgetListView = ViewBindings.findChildViewById(rootView, id);
      if (mainWidgetListView == null) {
        break missingId;
      }

      id = R.id.onMainView;
      TextView onMainView = ViewBindings.findChildViewById(rootView, id);
      if (onMainView == null) {
        break missingId;
      }

      id = R.id.toolbarButtonsOnMain;
      // Found as a plain View and checked only for presence. ToolbarTitleBackBinding.bind then
      // runs on it, so the nested binding is built only after every earlier id was found.
      View toolbarButtonsOnMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonsOnMain == null) {
        break missingId;
      }
      ToolbarTitleBackBinding binding_toolbarButtonsOnMain = ToolbarTitleBackBinding.bind(toolbarButtonsOnMain);

      return new FragmentButtonsOnMainBinding((ConstraintLayout) rootView, activeWidgetListView,
          anotherFunctionsView, contentLayout, disableWidgetListView, mainWidgetListView,
          onMainView, binding_toolbarButtonsOnMain);
    }
    // Example: if disableWidgetListView is missing, the first three lookups succeed, id is left at
    // R.id.disableWidgetListView, and the message names that entry while the toolbar is never
    // bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
