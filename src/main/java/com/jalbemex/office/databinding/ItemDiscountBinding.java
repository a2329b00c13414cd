/*
 * Binds the item_discount layout, a MaterialCardView root holding two TextViews. inflate builds
 * the tree and hands its root to bind. bind looks up the two children and exposes the root card as
 * cardLayout. It returns a fully populated binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemDiscountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardInfoView;

  /**
   * Same object as rootView and getRoot(); bind casts the root rather than looking it up.
   */
  @NonNull
  public final MaterialCardView cardLayout;

  @NonNull
  public final TextView cardTitleView;

  private ItemDiscountBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cardInfoView, @NonNull MaterialCardView cardLayout,
      @NonNull TextView cardTitleView) {
    this.rootView = rootView;
    this.cardInfoView = cardInfoView;
    this.cardLayout = cardLayout;
    this.cardTitleView = cardTitleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached so that bind gets the card itself; a parent must be supplied when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardInfoView;
      TextView cardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoView == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type fails after cardInfoView is
      // found and before cardTitleView is checked.
      MaterialCardView cardLayout = (MaterialCardView) rootView;

      id = R.id.cardTitleView;
      TextView cardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleView == null) {
        break missingId;
      }

      return new ItemDiscountBinding((MaterialCardView) rootView, cardInfoView, cardLayout,
          cardTitleView);
    }
    // id holds whichever of the two lookups failed first, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
