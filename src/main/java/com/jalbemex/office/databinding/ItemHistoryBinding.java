/*
 * Binds the item_history layout to typed fields so callers can reach its eleven child views
 * without repeated lookups. Callers either use one of the inflate overloads, which end in bind, or
 * pass an already inflated view straight to bind. bind finds each child by id in a fixed order and
 * passes them all to the private constructor, so a binding exists only when every view was found.
 * All fields are final and set once, and getRoot returns the ConstraintLayout the layout starts
 * from.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final MaterialCardView contractCard;

  @NonNull
  public final TextView contractNumber;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final MaterialButton disableButton;

  @NonNull
  public final AppCompatImageView sendActImageView;

  @NonNull
  public final LinearLayout sendActLayout;

  @NonNull
  public final ProgressBar sendActProgressBar;

  @NonNull
  public final TextView sendActView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final TextView yearsView;

  /**
   * Private, so the only way in is through bind, which passes only views it actually found under
   * rootView.
   */
  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountView,
      @NonNull MaterialCardView contractCard, @NonNull TextView contractNumber,
      @NonNull TextView dateView, @NonNull MaterialButton disableButton,
      @NonNull AppCompatImageView sendActImageView, @NonNull LinearLayout sendActLayout,
      @NonNull ProgressBar sendActProgressBar, @NonNull TextView sendActView,
      @NonNull TextView stateView, @NonNull TextView yearsView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.contractCard = contractCard;
    this.contractNumber = contractNumber;
    this.dateView = dateView;
    this.disableButton = disableButton;
    this.sendActImageView = sendActImageView;
    this.sendActLayout = sendActLayout;
    this.sendActProgressBar = sendActProgressBar;
    this.sendActView = sendActView;
    this.stateView = stateView;
    this.yearsView = yearsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below; passing parent still
    // lets the inflater build layout params for the root from that parent's type.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call with id still
    // holding the id that was not found. For example, if amountView resolves but contractCard does
    // not, id is R.id.contractCard when the block is left.
    missingId: {
      id = R.id.amountView;
      // Lookups run in field order and stop at the first miss, so only the first absent view is
      // reported even if several are missing.
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.contractCard;
      MaterialCardView contractCard = ViewBindings.findChildViewById(rootView, id);
      if (contractCard == null) {
        break missingId;
      }

      id = R.id.contractNumber;
      TextView contractNumber = ViewBindings.findChildViewById(rootView, id);
      if (contractNumber == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.disableButton;
      MaterialButton disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.sendActImageView;
      AppCompatImageView sendActImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendActImageView == null) {
        break missingId;
      }

      id = R.id.sendActLayout;
      LinearLayout sendActLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendActLayout == null) {
        break missingId;
      }

      id = R.id.sendActProgressBar;
      ProgressBar sendActProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendActProgressBar == null) {
        break missingId;
      }

      id = R.id.sendActView;
      TextView sendActView = ViewBindings.findChildViewById(rootView, id);
      if (sendActView == null) {
        break missingId;
      }

      id = R.id.stateView;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.yearsView;
      TextView yearsView = ViewBindings.findChildViewById(rootView, id);
      if (yearsView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemHistoryBinding((ConstraintLayout) rootView, amountView, contractCard,
          contractNumber, dateView, disableButton, sendActImageView, sendActLayout,
          sendActProgressBar, sendActView, stateView, yearsView);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
