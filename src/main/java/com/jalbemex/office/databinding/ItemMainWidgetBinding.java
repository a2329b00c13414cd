/*
 * Binds the item_main_widget layout, whose root is a MaterialCardView holding two image views and
 * a title text view. bind finds the three children by id in the order deleteWidgetView,
 * iconWidgetView, titleView. It either returns a binding holding all of them or throws naming the
 * first id it could not find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemMainWidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView deleteWidgetView;

  @NonNull
  public final ImageView iconWidgetView;

  @NonNull
  public final TextView titleView;

  private ItemMainWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView deleteWidgetView, @NonNull ImageView iconWidgetView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.deleteWidgetView = deleteWidgetView;
    this.iconWidgetView = iconWidgetView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, if any, only determines the root's layout params.
    View root = inflater.inflate(R.layout.item_main_widget, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Each failed lookup breaks out with id naming that view; for example, a missing
    // iconWidgetView stops before titleView is searched.
    missingId: {
      id = R.id.deleteWidgetView;
      ImageView deleteWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (deleteWidgetView == null) {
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

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new ItemMainWidgetBinding((MaterialCardView) rootView, deleteWidgetView, iconWidgetView,
          titleView);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
