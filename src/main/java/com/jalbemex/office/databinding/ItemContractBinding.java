/*
 * Binds the item_contract layout, a MaterialCardView root with five TextViews and four
 * MaterialButtons. The inflate overloads build the tree and pass its root to bind, the only caller
 * of the private constructor. bind runs nine child lookups in a fixed order and stops at the first
 * miss, throwing a NullPointerException with that id's resource name. Only when all nine succeed
 * is the root cast and a binding returned, so every public field is non-null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemContractBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton balanceButton;

  @NonNull
  public final TextView companyNameView;

  @NonNull
  public final TextView contractView;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final MaterialButton historyButton;

  @NonNull
  public final MaterialButton requestPaymentButton;

  @NonNull
  public final MaterialButton requisitesButton;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView typeView;

  /**
   * Called only from bind after all nine lookups have passed their null checks.
   */
  private ItemContractBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton balanceButton, @NonNull TextView companyNameView,
      @NonNull TextView contractView, @NonNull TextView feeView,
      @NonNull MaterialButton historyButton, @NonNull MaterialButton requestPaymentButton,
      @NonNull MaterialButton requisitesButton, @NonNull TextView statusView,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.balanceButton = balanceButton;
    this.companyNameView = companyNameView;
    this.contractView = contractView;
    this.feeView = feeView;
    this.historyButton = historyButton;
    this.requestPaymentButton = requestPaymentButton;
    this.requisitesButton = requisitesButton;
    this.statusView = statusView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card root's layout_ attributes from the XML are not applied; prefer the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because bind must receive the card itself; an attached inflate would
    // return the parent.
    View root = inflater.inflate(R.layout.item_contract, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The nine ids are checked in this order and only the first miss is reported. If both
      // feeView and statusView are absent, id holds feeView when the break fires.
      id = R.id.balanceButton;
      // The lookup returns a generic type, so a view with this id that is not a MaterialButton
      // fails this assignment with ClassCastException rather than reaching the missing-view
      // message.
      MaterialButton balanceButton = ViewBindings.findChildViewById(rootView, id);
      if (balanceButton == null) {
        break missingId;
      }

      id = R.id.companyNameView;
      TextView companyNameView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameView == null) {
        break missingId;
      }

      id = R.id.contractView;
      TextView contractView = ViewBindings.findChildViewById(rootView, id);
      if (contractView == null) {
        break missingId;
      }

      id = R.id.feeView;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.historyButton;
      MaterialButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.requestPaymentButton;
      MaterialButton requestPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (requestPaymentButton == null) {
        break missingId;
      }

      id = R.id.requisitesButton;
      MaterialButton requisitesButton = ViewBindings.findChildViewById(rootView, id);
      if (requisitesButton == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The root is cast last, after every lookup. A root that is not a MaterialCardView therefore
      // surfaces only once all children were found.
      return new ItemContractBinding((MaterialCardView) rootView, balanceButton, companyNameView,
          contractView, feeView, historyButton, requestPaymentButton, requisitesButton, statusView,
          typeView);
    }
    // Only reached through a break, so id is the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of the nine ids fails here at bind time instead of later,
    // when the field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
