/*
 * Binds one item_active_widget layout, a MaterialCardView holding delete, drag and widget icons
 * and a title. inflate creates the card and hands it to bind. bind checks the four ids in order
 * and builds the binding only when each is found, so holders of the binding can use the fields
 * without null checks.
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

/**
 * Instances are immutable: every view field is final and is set once by the private constructor.
 */
public final class ItemActiveWidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView deleteWidgetView;

  @NonNull
  public final ImageView iconDragView;

  @NonNull
  public final ImageView iconWidgetView;

  @NonNull
  public final TextView titleView;

  private ItemActiveWidgetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView deleteWidgetView, @NonNull ImageView iconDragView,
      @NonNull ImageView iconWidgetView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.deleteWidgetView = deleteWidgetView;
    this.iconDragView = iconDragView;
    this.iconWidgetView = iconWidgetView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the card's layout attributes be resolved against the
    // parent while the view stays unattached. Adding a view that already has a parent throws
    // IllegalStateException, so callers whose container adds item views itself should pass false.
    View root = inflater.inflate(R.layout.item_active_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order (deleteWidgetView, iconDragView, iconWidgetView, titleView), and
    // only the first missing one is reported even if several are absent.
    missingId: {
      id = R.id.deleteWidgetView;
      ImageView deleteWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (deleteWidgetView == null) {
        break missingId;
      }

      id = R.id.iconDragView;
      ImageView iconDragView = ViewBindings.findChildViewById(rootView, id);
      if (iconDragView == null) {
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

      return new ItemActiveWidgetBinding((MaterialCardView) rootView, deleteWidgetView,
          iconDragView, iconWidgetView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
