/*
 * Binds the views of the dialog_set_biometric layout to typed fields, so callers reach the close
 * icon, the four PinView slots, the KeyboardView and the text views without doing their own
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required id beneath that root in a fixed order, then either builds the binding or throws
 * with the name of the first id it could not find. Only bind calls the private constructor, so
 * every public field of a returned binding is non-null.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.KeyboardView;
import com.jalbemex.office.ui.views.PinView;

public final class DialogSetBiometricBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ImageButton iconClose;

  /**
   * pinInput1 to pinInput4 are four separate lookups, and bind requires all four, so a layout with
   * fewer PinView slots cannot be bound.
   */
  @NonNull
  public final PinView pinInput1;

  @NonNull
  public final PinView pinInput2;

  @NonNull
  public final PinView pinInput3;

  @NonNull
  public final PinView pinInput4;

  @NonNull
  public final KeyboardView pinKeyboardView;

  @NonNull
  public final TextView pinView;

  @NonNull
  public final TextView titleView;

  private DialogSetBiometricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout dotsLayout,
      @NonNull ImageButton iconClose, @NonNull PinView pinInput1, @NonNull PinView pinInput2,
      @NonNull PinView pinInput3, @NonNull PinView pinInput4, @NonNull KeyboardView pinKeyboardView,
      @NonNull TextView pinView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dotsLayout = dotsLayout;
    this.iconClose = iconClose;
    this.pinInput1 = pinInput1;
    this.pinInput2 = pinInput2;
    this.pinInput3 = pinInput3;
    this.pinInput4 = pinInput4;
    this.pinKeyboardView = pinKeyboardView;
    this.pinView = pinView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // parent, which the cast in bind needs; attaching is then done by hand. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_set_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetBiometricBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed: a
      // failure at dotsLayout leaves id equal to R.id.dotsLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.iconClose;
      ImageButton iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.pinInput1;
      PinView pinInput1 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput1 == null) {
        break missingId;
      }

      id = R.id.pinInput2;
      PinView pinInput2 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput2 == null) {
        break missingId;
      }

      id = R.id.pinInput3;
      PinView pinInput3 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput3 == null) {
        break missingId;
      }

      id = R.id.pinInput4;
      PinView pinInput4 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput4 == null) {
        break missingId;
      }

      id = R.id.pinKeyboardView;
      KeyboardView pinKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboardView == null) {
        break missingId;
      }

      id = R.id.pinView;
      TextView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new DialogSetBiometricBinding((ConstraintLayout) rootView, constraintLayout,
          dotsLayout, iconClose, pinInput1, pinInput2, pinInput3, pinInput4, pinKeyboardView,
          pinView, titleView);
    }
    // getResourceName turns the int id into its full resource name, in the form package:id/entry,
    // so the message names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever receives a partly bound dialog.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
