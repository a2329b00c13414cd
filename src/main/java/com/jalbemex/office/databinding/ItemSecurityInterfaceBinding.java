/*
 * Binds the item_security_interface layout: three MaterialCardView cards and six ImageView
 * children under a ConstraintLayout root. Callers either inflate the layout, which then runs bind,
 * or call bind on an existing tree. bind finds the nine children in a fixed order and stops at the
 * first one that is absent. As a result the constructor only ever receives non-null views, and the
 * binding does not change after it is created.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemSecurityInterfaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView choiceCard;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final MaterialCardView swiperCard;

  private ItemSecurityInterfaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView choiceCard, @NonNull ImageView imageView1,
      @NonNull ImageView imageView19, @NonNull ImageView imageView5, @NonNull ImageView imageView7,
      @NonNull ImageView logoView, @NonNull MaterialCardView mainCard,
      @NonNull ImageView successImageView, @NonNull MaterialCardView swiperCard) {
    this.rootView = rootView;
    this.choiceCard = choiceCard;
    this.imageView1 = imageView1;
    this.imageView19 = imageView19;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.logoView = logoView;
    this.mainCard = mainCard;
    this.successImageView = successImageView;
    this.swiperCard = swiperCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the root's layout parameters
    // without adding the root twice; the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_security_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityInterfaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup overwrites id before it searches, so at a break id holds the id that failed. For
    // example, if imageView5 and logoView are both absent, the fourth lookup fails first, the last
    // five are skipped, and the message names imageView5.
    missingId: {
      id = R.id.choiceCard;
      MaterialCardView choiceCard = ViewBindings.findChildViewById(rootView, id);
      if (choiceCard == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.mainCard;
      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      // The lookup uses the id success_image_view, which is written differently from the field
      // name successImageView; the error message reports the id form.
      id = R.id.success_image_view;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      id = R.id.swiperCard;
      MaterialCardView swiperCard = ViewBindings.findChildViewById(rootView, id);
      if (swiperCard == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all nine lookups have succeeded.
      return new ItemSecurityInterfaceBinding((ConstraintLayout) rootView, choiceCard, imageView1,
          imageView19, imageView5, imageView7, logoView, mainCard, successImageView, swiperCard);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // points at the exact layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
