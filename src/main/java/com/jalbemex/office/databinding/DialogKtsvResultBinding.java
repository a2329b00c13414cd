/*
 * Maps the dialog_ktsv_result layout to typed fields: a ConstraintLayout root with two ImageViews,
 * two TextViews and a plain Button. bind is the only path to an instance, and both inflate
 * overloads end in it. It resolves the five ids in order, builds the object only when every one is
 * found, and otherwise throws with the first missing id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogKtsvResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconResultView;

  @NonNull
  public final TextView infoView;

  /**
   * Typed as android.widget.Button rather than MaterialButton as in the check dialogs, so only
   * Button methods are available through this field.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleView;

  private DialogKtsvResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView iconResultView,
      @NonNull TextView infoView, @NonNull Button okButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.iconResultView = iconResultView;
    this.infoView = infoView;
    this.okButton = okButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtsvResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtsvResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps bind's input the layout's own root. With
    // attach true, the inflater would hand back parent instead.
    View root = inflater.inflate(R.layout.dialog_ktsv_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtsvResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iconResultView;
      ImageView iconResultView = ViewBindings.findChildViewById(rootView, id);
      if (iconResultView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.okButton;
      // The lookup casts to Button, so a view of any Button subclass under this id is accepted,
      // while a view that is not a Button throws ClassCastException.
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogKtsvResultBinding((ConstraintLayout) rootView, closeIcon, iconResultView,
          infoView, okButton, titleView);
    }
    // id still holds the value set just before the failed lookup, because the labelled break
    // leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
