/*
 * Holds the ten child views of the dialog_kts_check layout under a ConstraintLayout root: two
 * MaterialButtons, two ImageViews and six TextViews. Both inflate overloads build the tree from
 * that layout and finish in bind, which is also the entry point for a view inflated elsewhere.
 * bind looks up each id in turn and creates the instance only when all ten exist. Several ids
 * here, such as cancelButton and ktsNameView, also appear in DialogKtsvCheckBinding, but each bind
 * call searches only the root it is given.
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

public final class DialogKtsCheckBinding implements ViewBinding {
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

  /**
   * textView25, textView26, textView4 and textView5 are required just like the named views: bind
   * throws if any of them is missing.
   */
  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView warningInfoText;

  private DialogKtsCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView closeIcon,
      @NonNull TextView ktsNameView, @NonNull MaterialButton startCheckButton,
      @NonNull ImageView successImageView, @NonNull TextView textView25,
      @NonNull TextView textView26, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView warningInfoText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.ktsNameView = ktsNameView;
    this.startCheckButton = startCheckButton;
    this.successImageView = successImageView;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.warningInfoText = warningInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes in dialog_kts_check are dropped. Whichever container adds the view later applies
    // its own default parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_kts_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtsCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the shared error path
    // with one break, which keeps ten checks flat instead of nested.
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

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.warningInfoText;
      TextView warningInfoText = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoText == null) {
        break missingId;
      }

      // Arguments go in the constructor's declared order, which matches field order. Two
      // MaterialButtons and several TextViews share types, so a swapped pair would still compile
      // and bind the wrong view.
      return new DialogKtsCheckBinding((ConstraintLayout) rootView, cancelButton, closeIcon,
          ktsNameView, startCheckButton, successImageView, textView25, textView26, textView4,
          textView5, warningInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
