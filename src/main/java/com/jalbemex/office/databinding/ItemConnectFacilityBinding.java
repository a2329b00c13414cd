/*
 * Binds the item_connect_facility layout, whose root is a MaterialCardView holding an ImageView
 * and a TextView. inflate produces the tree and passes its root to bind. bind looks up the two
 * child ids and also exposes the root card as connectFacilityLayout. Either a complete binding is
 * returned or a NullPointerException names the first missing id.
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

public final class ItemConnectFacilityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView connectFacilityIconView;

  /**
   * Same object as rootView and getRoot(), filled by casting the root in bind.
   */
  @NonNull
  public final MaterialCardView connectFacilityLayout;

  @NonNull
  public final TextView connectFacilityNameView;

  /**
   * Only bind calls this, after both lookups succeed, so all four fields are non-null.
   */
  private ItemConnectFacilityBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView connectFacilityIconView,
      @NonNull MaterialCardView connectFacilityLayout,
      @NonNull TextView connectFacilityNameView) {
    this.rootView = rootView;
    this.connectFacilityIconView = connectFacilityIconView;
    this.connectFacilityLayout = connectFacilityLayout;
    this.connectFacilityNameView = connectFacilityNameView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root card's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the card itself; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_connect_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectFacilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.connectFacilityIconView;
      ImageView connectFacilityIconView = ViewBindings.findChildViewById(rootView, id);
      if (connectFacilityIconView == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type therefore fails with
      // ClassCastException after the icon lookup passes and before the name lookup runs.
      MaterialCardView connectFacilityLayout = (MaterialCardView) rootView;

      id = R.id.connectFacilityNameView;
      TextView connectFacilityNameView = ViewBindings.findChildViewById(rootView, id);
      if (connectFacilityNameView == null) {
        break missingId;
      }

      return new ItemConnectFacilityBinding((MaterialCardView) rootView, connectFacilityIconView,
          connectFacilityLayout, connectFacilityNameView);
    }
    // Reached only through a break, so id names whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
