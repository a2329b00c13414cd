/*
 * Binds the item_disable_widget layout, a ConstraintLayout root with two ImageViews and one
 * TextView. inflate builds the tree and passes its root to bind. bind looks up the three children
 * in order and returns a complete binding, or throws, naming the first id it could not find. No
 * public field refers to the root, so the root is reached only through getRoot().
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemDisableWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iconAddView and iconWidgetView have the same type, so bind would not notice if the layout
   * swapped their ids; each field simply takes whichever view carries its id.
   */
  @NonNull
  public final ImageView iconAddView;

  @NonNull
  public final ImageView iconWidgetView;

  @NonNull
  public final TextView titleView;

  private ItemDisableWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconAddView, @NonNull ImageView iconWidgetView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconAddView = iconAddView;
    this.iconWidgetView = iconWidgetView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisableWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisableWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached so that bind receives the layout root rather than the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_disable_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisableWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run icon-add, icon-widget, title, and the first null one decides the reported id.
      id = R.id.iconAddView;
      ImageView iconAddView = ViewBindings.findChildViewById(rootView, id);
      if (iconAddView == null) {
        break missingId;
      }

      id = R.id.iconWidgetView;
      ImageView iconWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (iconWidgetView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemDisableWidgetBinding((ConstraintLayout) rootView, iconAddView, iconWidgetView,
          titleView);
    }
    // Reached only through a break, so id names the lookup that found nothing, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
