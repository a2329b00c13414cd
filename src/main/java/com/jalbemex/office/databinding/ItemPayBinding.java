/*
 * Wraps the item_pay layout. bind finds the amount and theme text views under the root and exposes
 * the root FrameLayout both through getRoot and as containerPay. inflate builds the tree and hands
 * it to bind, and a missing child ends in a NullPointerException that names its resource.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountView;

  /**
   * Same object as rootView; bind gets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout containerPay;

  @NonNull
  public final TextView themeOfAppealView;

  private ItemPayBinding(@NonNull FrameLayout rootView, @NonNull TextView amountView,
      @NonNull FrameLayout containerPay, @NonNull TextView themeOfAppealView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.containerPay = containerPay;
    this.themeOfAppealView = themeOfAppealView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it. The
    // addView below attaches only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      // No id is looked up in this step, so a failed cast gives a ClassCastException rather than
      // the missing-id error.
      FrameLayout containerPay = (FrameLayout) rootView;

      id = R.id.themeOfAppealView;
      TextView themeOfAppealView = ViewBindings.findChildViewById(rootView, id);
      if (themeOfAppealView == null) {
        break missingId;
      }

      return new ItemPayBinding((FrameLayout) rootView, amountView, containerPay, themeOfAppealView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
