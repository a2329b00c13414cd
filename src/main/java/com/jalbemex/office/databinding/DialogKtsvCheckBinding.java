/*
 * Collects the six child views of the dialog_ktsv_check layout under a ConstraintLayout root: two
 * MaterialButtons, two ImageViews and two TextViews. Both inflate overloads build that layout and
 * pass the root to bind. bind resolves each id in order and constructs the instance only when none
 * is missing. Its ids are a subset of those in DialogKtsCheckBinding, without the numbered text
 * views, and each binding searches only the root it receives.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class DialogKtsvCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView ktsNameView;

  @NonNull
  public final MaterialButton startCheckButton;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final TextView warningInfoText;

  private DialogKtsvCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView closeIcon,
      @NonNull TextView ktsNameView, @NonNull MaterialButton startCheckButton,
      @NonNull ImageView successImageView, @NonNull TextView warningInfoText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.ktsNameView = ktsNameView;
    this.startCheckButton = startCheckButton;
    this.successImageView = successImageView;
    this.warningInfoText = warningInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtsvCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller decides where the root goes and the
    // root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtsvCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, not parent, and the root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.dialog_ktsv_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtsvCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If cancelButton is absent, the block breaks at once with id still R.id.cancelButton, so the
    // message names it even when later views are missing too.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ktsNameView;
      TextView ktsNameView = ViewBindings.findChildViewById(rootView, id);
      if (ktsNameView == null) {
        break missingId;
      }

      id = R.id.startCheckButton;
      MaterialButton startCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (startCheckButton == null) {
        break missingId;
      }

      id = R.id.successImageView;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      id = R.id.warningInfoText;
      TextView warningInfoText = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new DialogKtsvCheckBinding((ConstraintLayout) rootView, cancelButton, closeIcon,
          ktsNameView, startCheckButton, successImageView, warningInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
