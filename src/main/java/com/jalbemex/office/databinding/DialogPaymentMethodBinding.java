/*
 * Holds the views of the dialog_payment_method layout under a FrameLayout root: three CardViews, a
 * close ImageButton, an info TextView, a LinearLayout named payLayout and a ProgressBar. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * its root to bind. bind resolves the seven children one after another. It returns a holder whose
 * fields are all non-null, or throws if any child is absent.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView bankCardCardView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView sberCardView;

  @NonNull
  public final CardView sbpCardView;

  private DialogPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull CardView bankCardCardView, @NonNull ImageButton closeButton,
      @NonNull TextView infoTextView, @NonNull LinearLayout payLayout,
      @NonNull ProgressBar progressBar, @NonNull CardView sberCardView,
      @NonNull CardView sbpCardView) {
    this.rootView = rootView;
    this.bankCardCardView = bankCardCardView;
    this.closeButton = closeButton;
    this.infoTextView = infoTextView;
    this.payLayout = payLayout;
    this.progressBar = progressBar;
    this.sberCardView = sberCardView;
    this.sbpCardView = sbpCardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; with true, the inflater would
    // return parent instead and bind would search the wrong tree. The addView below then attaches
    // the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order the fields are declared; if several ids are missing, the exception
    // names only the first one tried.
    missingId: {
      id = R.id.bankCardCardView;
      // findChildViewById is generic, so this assignment casts the result. An id that resolves to
      // a view of another class throws ClassCastException here rather than returning null.
      CardView bankCardCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardCardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sberCardView;
      CardView sberCardView = ViewBindings.findChildViewById(rootView, id);
      if (sberCardView == null) {
        break missingId;
      }

      id = R.id.sbpCardView;
      CardView sbpCardView = ViewBindings.findChildViewById(rootView, id);
      if (sbpCardView == null) {
        break missingId;
      }

      return new DialogPaymentMethodBinding((FrameLayout) rootView, bankCardCardView, closeButton,
          infoTextView, payLayout, progressBar, sberCardView, sbpCardView);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a layout
    // without sberCardView passes the first five checks and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
