/*
 * Binds the views of the dialog_add_access layout to typed public fields, so callers reach its
 * email field, three check boxes, buttons and text views without their own lookups. Control enters
 * through either inflate overload, which builds the view tree and hands its root to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind looks up every required child and
 * either builds the binding or throws, naming the first child it could not find. getRoot returns
 * the top-level view of that tree.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalbemex.office.R;

public final class DialogAddAccessBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, whose return type is narrowed from View
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutAddPersonAccessView;

  @NonNull
  public final MaterialButton addPersonButton;

  @NonNull
  public final AppCompatCheckBox canChangeCodeCheckBox;

  @NonNull
  public final AppCompatCheckBox canRemoteSettingsCheckBox;

  @NonNull
  public final AppCompatCheckBox canTransferRightsCheckBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final ImageButton iconClose;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * references is null.
   */
  private DialogAddAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutAddPersonAccessView, @NonNull MaterialButton addPersonButton,
      @NonNull AppCompatCheckBox canChangeCodeCheckBox,
      @NonNull AppCompatCheckBox canRemoteSettingsCheckBox,
      @NonNull AppCompatCheckBox canTransferRightsCheckBox,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailInputText, @NonNull ImageButton iconClose,
      @NonNull ImageView imageView20, @NonNull LinearLayout infoLayout,
      @NonNull TextView textView20, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.aboutAddPersonAccessView = aboutAddPersonAccessView;
    this.addPersonButton = addPersonButton;
    this.canChangeCodeCheckBox = canChangeCodeCheckBox;
    this.canRemoteSettingsCheckBox = canRemoteSettingsCheckBox;
    this.canTransferRightsCheckBox = canTransferRightsCheckBox;
    this.constraintLayout = constraintLayout;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.iconClose = iconClose;
    this.imageView20 = imageView20;
    this.infoLayout = infoLayout;
    this.textView20 = textView20;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout root when the
    // call came through inflate.
    return rootView;
  }

  @NonNull
  public static DialogAddAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, because with true LayoutInflater would return
    // the parent rather than the layout's own root, and bind must receive that root. The parent is
    // still used to build layout params.
    View root = inflater.inflate(R.layout.dialog_add_access, parent, false);
    // Attaching here needs a non-null parent, so parent may be null only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAccessBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so when several are absent the exception names the
      // earliest one, aboutAddPersonAccessView before titleView.
      id = R.id.aboutAddPersonAccessView;
      // Returns null rather than throwing when no view under the root carries this id, and the
      // check below relies on that.
      TextView aboutAddPersonAccessView = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddPersonAccessView == null) {
        break missingId;
      }

      id = R.id.addPersonButton;
      MaterialButton addPersonButton = ViewBindings.findChildViewById(rootView, id);
      if (addPersonButton == null) {
        break missingId;
      }

      id = R.id.canChangeCodeCheckBox;
      AppCompatCheckBox canChangeCodeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (canChangeCodeCheckBox == null) {
        break missingId;
      }

      id = R.id.canRemoteSettingsCheckBox;
      AppCompatCheckBox canRemoteSettingsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (canRemoteSettingsCheckBox == null) {
        break missingId;
      }

      id = R.id.canTransferRightsCheckBox;
      AppCompatCheckBox canTransferRightsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (canTransferRightsCheckBox == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailInputText;
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageButton iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root view is not a ConstraintLayout.
      return new DialogAddAccessBinding((ConstraintLayout) rootView, aboutAddPersonAccessView,
          addPersonButton, canChangeCodeCheckBox, canRemoteSettingsCheckBox,
          canTransferRightsCheckBox, constraintLayout, emailInputLayout, emailInputText, iconClose,
          imageView20, infoLayout, textView20, titleView);
    }
    // Turns the int id into a readable name of the form package:id/entry, for example
    // "com.jalbemex.office:id/titleView".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a
    // half-filled binding. The concat yields, for example, "Missing required view with ID:
    // com.jalbemex.office:id/iconClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
