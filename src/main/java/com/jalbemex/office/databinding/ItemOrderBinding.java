/*
 * Wraps the item_order layout, a CardView root holding nine child views. The inflate methods build
 * the view tree and pass its root to bind. bind looks up the nine children by id in a fixed order,
 * takes the root card itself as cardLayout, and returns an object that exposes them all as final
 * fields. Lookups stop at the first missing id, which is reported by name in a
 * NullPointerException, so a returned binding always holds a non-null reference to every view.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.Counter;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete CardView type; it is private, so the root is reached
   * only through that method.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton addButton;

  /**
   * Holds the same object as rootView, because bind assigns the root to it by a cast rather than
   * by a child lookup.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final Counter counterView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final ImageView orderImageView;

  @NonNull
  public final TextView priceConnectView;

  @NonNull
  public final TextView priceDayView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ItemOrderBinding(@NonNull CardView rootView, @NonNull MaterialButton addButton,
      @NonNull CardView cardLayout, @NonNull Counter counterView, @NonNull TextView moreView,
      @NonNull ImageView orderImageView, @NonNull TextView priceConnectView,
      @NonNull TextView priceDayView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardLayout = cardLayout;
    this.counterView = counterView;
    this.moreView = moreView;
    this.orderImageView = orderImageView;
    this.priceConnectView = priceConnectView;
    this.priceDayView = priceDayView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated without a parent's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; passing parent still lets the root take layout
    // params from it, and the addView below does the attaching. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the error code, and id keeps the last id tried,
    // so the error names the first missing view in lookup order. For example, if addButton is
    // found but counterView is not, id equals R.id.counterView at the break.
    missingId: {
      id = R.id.addButton;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of returning null.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the same cast is repeated in the constructor call
      // below; a root that is not a CardView throws ClassCastException.
      CardView cardLayout = (CardView) rootView;

      id = R.id.counterView;
      Counter counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.moreView;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.orderImageView;
      ImageView orderImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderImageView == null) {
        break missingId;
      }

      id = R.id.priceConnectView;
      TextView priceConnectView = ViewBindings.findChildViewById(rootView, id);
      if (priceConnectView == null) {
        break missingId;
      }

      id = R.id.priceDayView;
      TextView priceDayView = ViewBindings.findChildViewById(rootView, id);
      if (priceDayView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemOrderBinding((CardView) rootView, addButton, cardLayout, counterView, moreView,
          orderImageView, priceConnectView, priceDayView, textView2, textView3, titleView);
    }
    // Turns the numeric id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
