/*
 * Holds the views of one item_zone layout: two text views, a nested constraint layout and a
 * switch, each found below the root. Both inflate overloads build the tree and pass it to bind,
 * which looks up the four children in order. bind returns a holder whose fields are final, or
 * throws if any child is absent, so a returned holder has no null fields.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subTextZoneView;

  @NonNull
  public final TextView titleZoneView;

  @NonNull
  public final ConstraintLayout zoneLayout;

  @NonNull
  public final SwitchCompat zoneSwitch;

  private ItemZoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subTextZoneView,
      @NonNull TextView titleZoneView, @NonNull ConstraintLayout zoneLayout,
      @NonNull SwitchCompat zoneSwitch) {
    this.rootView = rootView;
    this.subTextZoneView = subTextZoneView;
    this.titleZoneView = titleZoneView;
    this.zoneLayout = zoneLayout;
    this.zoneSwitch = zoneSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. A root of any other type gets through the lookups and
   * then fails at the cast when the holder is built.
   */
  @NonNull
  public static ItemZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subTextZoneView;
      TextView subTextZoneView = ViewBindings.findChildViewById(rootView, id);
      if (subTextZoneView == null) {
        break missingId;
      }

      id = R.id.titleZoneView;
      TextView titleZoneView = ViewBindings.findChildViewById(rootView, id);
      if (titleZoneView == null) {
        break missingId;
      }

      // zoneLayout is looked up among the views below the root, so it is a separate view from the
      // one getRoot returns.
      id = R.id.zoneLayout;
      ConstraintLayout zoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneLayout == null) {
        break missingId;
      }

      id = R.id.zoneSwitch;
      SwitchCompat zoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (zoneSwitch == null) {
        break missingId;
      }

      return new ItemZoneBinding((ConstraintLayout) rootView, subTextZoneView, titleZoneView,
          zoneLayout, zoneSwitch);
    }
    // getResourceName returns the qualified form, for example "com.jalbemex.office:id/zoneSwitch", so
    // the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
