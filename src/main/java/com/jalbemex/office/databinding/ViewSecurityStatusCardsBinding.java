/*
 * Holds typed references to the view_security_status_cards layout: the LinearLayout root, two
 * CardViews, two ImageViews and two TextViews, each in an on and an off variant by name. The
 * inflate methods inflate the layout and hand the root to bind. bind requires all six children and
 * throws naming the first missing one.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ViewSecurityStatusCardsBinding implements ViewBinding {
  /**
   * Same LinearLayout as securityViewButtonsLayout; bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardLockOff;

  @NonNull
  public final CardView cardLockOn;

  @NonNull
  public final ImageView iconLockOff;

  @NonNull
  public final ImageView iconLockOn;

  @NonNull
  public final LinearLayout securityViewButtonsLayout;

  @NonNull
  public final TextView statusLockOffText;

  @NonNull
  public final TextView statusLockOnText;

  private ViewSecurityStatusCardsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardLockOff, @NonNull CardView cardLockOn, @NonNull ImageView iconLockOff,
      @NonNull ImageView iconLockOn, @NonNull LinearLayout securityViewButtonsLayout,
      @NonNull TextView statusLockOffText, @NonNull TextView statusLockOnText) {
    this.rootView = rootView;
    this.cardLockOff = cardLockOff;
    this.cardLockOn = cardLockOn;
    this.iconLockOff = iconLockOff;
    this.iconLockOn = iconLockOn;
    this.securityViewButtonsLayout = securityViewButtonsLayout;
    this.statusLockOffText = statusLockOffText;
    this.statusLockOnText = statusLockOnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityStatusCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityStatusCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.view_security_status_cards, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityStatusCardsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // Children are checked in the order the fields are declared; the first null one decides
      // which id the error reports.
      id = R.id.cardLockOff;
      CardView cardLockOff = ViewBindings.findChildViewById(rootView, id);
      if (cardLockOff == null) {
        break missingId;
      }

      id = R.id.cardLockOn;
      CardView cardLockOn = ViewBindings.findChildViewById(rootView, id);
      if (cardLockOn == null) {
        break missingId;
      }

      id = R.id.iconLockOff;
      ImageView iconLockOff = ViewBindings.findChildViewById(rootView, id);
      if (iconLockOff == null) {
        break missingId;
      }

      id = R.id.iconLockOn;
      ImageView iconLockOn = ViewBindings.findChildViewById(rootView, id);
      if (iconLockOn == null) {
        break missingId;
      }

      // This field is the root, not a child, so it is cast rather than looked up and can never be
      // reported missing; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout securityViewButtonsLayout = (LinearLayout) rootView;

      id = R.id.statusLockOffText;
      TextView statusLockOffText = ViewBindings.findChildViewById(rootView, id);
      if (statusLockOffText == null) {
        break missingId;
      }

      id = R.id.statusLockOnText;
      TextView statusLockOnText = ViewBindings.findChildViewById(rootView, id);
      if (statusLockOnText == null) {
        break missingId;
      }

      return new ViewSecurityStatusCardsBinding((LinearLayout) rootView, cardLockOff, cardLockOn,
          iconLockOff, iconLockOn, securityViewButtonsLayout, statusLockOffText, statusLockOnText);
    }
    // For example, with every card and icon present but statusLockOffText absent, the message
    // names statusLockOffText and statusLockOnText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
