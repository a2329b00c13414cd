/*
 * Binds the item_trust_person layout, a MaterialCardView root that shows a name, email, phone,
 * mobile phone and priority, each value text paired with a title text, plus a more image. Callers
 * inflate it or call bind on an existing tree. bind finds the ten children in a fixed order and
 * builds the binding only when every one is present. The private constructor is reached only from
 * bind, so the fields are never null and never reassigned.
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

public final class ItemTrustPersonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as MaterialCardView so
   * card-specific methods can be reached without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView emailTitleView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView mobilePhoneTitleView;

  @NonNull
  public final TextView mobilePhoneView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneTitleView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView priorityTitleView;

  @NonNull
  public final TextView priorityView;

  private ItemTrustPersonBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView emailTitleView, @NonNull TextView emailView,
      @NonNull TextView mobilePhoneTitleView, @NonNull TextView mobilePhoneView,
      @NonNull ImageView moreView, @NonNull TextView nameView, @NonNull TextView phoneTitleView,
      @NonNull TextView phoneView, @NonNull TextView priorityTitleView,
      @NonNull TextView priorityView) {
    this.rootView = rootView;
    this.emailTitleView = emailTitleView;
    this.emailView = emailView;
    this.mobilePhoneTitleView = mobilePhoneTitleView;
    this.mobilePhoneView = mobilePhoneView;
    this.moreView = moreView;
    this.nameView = nameView;
    this.phoneTitleView = phoneTitleView;
    this.phoneView = phoneView;
    this.priorityTitleView = priorityTitleView;
    this.priorityView = priorityView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrustPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrustPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the inflater does not attach the root to it.
    // addView below attaches only when asked, and throws if parent is null at that point.
    View root = inflater.inflate(R.layout.item_trust_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrustPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For each field group, the title view is looked up before the value view, and the first
    // missing view ends the block. For example, if nameView is missing, the five lookups before it
    // succeed, the four after it are skipped, and the message names nameView.
    missingId: {
      id = R.id.emailTitleView;
      TextView emailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleView == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.mobilePhoneTitleView;
      TextView mobilePhoneTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneTitleView == null) {
        break missingId;
      }

      id = R.id.mobilePhoneView;
      TextView mobilePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneView == null) {
        break missingId;
      }

      // moreView is the only ImageView here; a non-image view under this id throws a
      // ClassCastException on assignment instead of the missing-view error.
      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.phoneTitleView;
      TextView phoneTitleView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.priorityTitleView;
      TextView priorityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (priorityTitleView == null) {
        break missingId;
      }

      id = R.id.priorityView;
      TextView priorityView = ViewBindings.findChildViewById(rootView, id);
      if (priorityView == null) {
        break missingId;
      }

      // The root cast to MaterialCardView runs only after all ten lookups pass; a different root
      // type throws a ClassCastException.
      return new ItemTrustPersonBinding((MaterialCardView) rootView, emailTitleView, emailView,
          mobilePhoneTitleView, mobilePhoneView, moreView, nameView, phoneTitleView, phoneView,
          priorityTitleView, priorityView);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
