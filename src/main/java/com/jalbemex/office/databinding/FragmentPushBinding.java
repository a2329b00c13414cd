/*
 * Gives typed access to the push screen: a DeltaToolbar, a ProgressBar, a RecyclerView, a
 * LinearLayout and an included item bound through ItemPushBinding. bind resolves each view by id,
 * binds the included item, and builds the instance only when all succeed, so no field of a
 * returned binding is null.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the ItemPushBinding that bind produced for the view with id pushAll, not the view
   * itself.
   */
  @NonNull
  public final ItemPushBinding pushAll;

  @NonNull
  public final LinearLayout pushAllLayout;

  @NonNull
  public final RecyclerView pushList;

  private FragmentPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeltaToolbar deltaToolbar, @NonNull ProgressBar progressBar,
      @NonNull ItemPushBinding pushAll, @NonNull LinearLayout pushAllLayout,
      @NonNull RecyclerView pushList) {
    this.rootView = rootView;
    this.deltaToolbar = deltaToolbar;
    this.progressBar = progressBar;
    this.pushAll = pushAll;
    this.pushAllLayout = pushAllLayout;
    this.pushList = pushList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. parent only supplies layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the first missing view. With
    // progressBar and pushList both absent, progressBar is named.
    missingId: {
      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pushAll;
      View pushAll = ViewBindings.findChildViewById(rootView, id);
      if (pushAll == null) {
        break missingId;
      }
      // Runs before pushAllLayout and pushList are looked up, so any exception from the nested
      // bind comes first.
      ItemPushBinding binding_pushAll = ItemPushBinding.bind(pushAll);

      id = R.id.pushAllLayout;
      LinearLayout pushAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushAllLayout == null) {
        break missingId;
      }

      id = R.id.pushList;
      RecyclerView pushList = ViewBindings.findChildViewById(rootView, id);
      if (pushList == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout; otherwise the cast throws a
      // ClassCastException.
      return new FragmentPushBinding((ConstraintLayout) rootView, deltaToolbar, progressBar,
          binding_pushAll, pushAllLayout, pushList);
    }
    // The id is turned into its resource name, so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
