/*
 * Holds typed references to the view_successful_change_password layout: a ConstraintLayout root, a
 * Button, an ImageView and a TextView. The inflate methods inflate the layout and pass the root to
 * bind. bind finds the three children and builds the instance, or throws naming the first one
 * absent.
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

public final class ViewSuccessfulChangePasswordBinding implements ViewBinding {
  /**
   * Same ConstraintLayout as successfulChangePasswordLayout; bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout successfulChangePasswordLayout;

  @NonNull
  public final TextView textView16;

  private ViewSuccessfulChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout successfulChangePasswordLayout, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView9 = imageView9;
    this.successfulChangePasswordLayout = successfulChangePasswordLayout;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuccessfulChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuccessfulChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the ConstraintLayout itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_successful_change_password, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuccessfulChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // The root is reused as this field and cast without a check, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before textView16 is checked.
      ConstraintLayout successfulChangePasswordLayout = (ConstraintLayout) rootView;

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      return new ViewSuccessfulChangePasswordBinding((ConstraintLayout) rootView, closeButton,
          imageView9, successfulChangePasswordLayout, textView16);
    }
    // For example, with closeButton present and imageView9 missing, the message names imageView9
    // and textView16 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
