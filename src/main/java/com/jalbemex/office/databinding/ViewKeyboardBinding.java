/*
 * Holds typed references to the view_keyboard layout: the LinearLayout root, a TextView, two
 * ImageViews and ten MaterialButtons named for the digits zero to nine. The inflate methods create
 * the layout and pass its root to bind. bind checks thirteen children in a fixed order and builds
 * the instance only if all are present. Otherwise it throws an exception naming the first one
 * absent.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class ViewKeyboardBinding implements ViewBinding {
  /**
   * Same object as componentKeyboardView, since bind uses the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout componentKeyboardView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView iconBiometric;

  @NonNull
  public final ImageView iconDelete;

  /**
   * The digit button fields are declared, passed and looked up in alphabetical order of their
   * names, not numeric order, so eight comes first and zero last.
   */
  @NonNull
  public final MaterialButton keyboardEight;

  @NonNull
  public final MaterialButton keyboardFive;

  @NonNull
  public final MaterialButton keyboardFour;

  @NonNull
  public final MaterialButton keyboardNine;

  @NonNull
  public final MaterialButton keyboardOne;

  @NonNull
  public final MaterialButton keyboardSeven;

  @NonNull
  public final MaterialButton keyboardSix;

  @NonNull
  public final MaterialButton keyboardThree;

  @NonNull
  public final MaterialButton keyboardTwo;

  @NonNull
  public final MaterialButton keyboardZero;

  /**
   * Arguments are positional and ten of them share the MaterialButton type, so swapping two in the
   * call from bind would still compile but bind the wrong buttons.
   */
  private ViewKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout componentKeyboardView, @NonNull TextView forgetPassword,
      @NonNull ImageView iconBiometric, @NonNull ImageView iconDelete,
      @NonNull MaterialButton keyboardEight, @NonNull MaterialButton keyboardFive,
      @NonNull MaterialButton keyboardFour, @NonNull MaterialButton keyboardNine,
      @NonNull MaterialButton keyboardOne, @NonNull MaterialButton keyboardSeven,
      @NonNull MaterialButton keyboardSix, @NonNull MaterialButton keyboardThree,
      @NonNull MaterialButton keyboardTwo, @NonNull MaterialButton keyboardZero) {
    this.rootView = rootView;
    this.componentKeyboardView = componentKeyboardView;
    this.forgetPassword = forgetPassword;
    this.iconBiometric = iconBiometric;
    this.iconDelete = iconDelete;
    this.keyboardEight = keyboardEight;
    this.keyboardFive = keyboardFive;
    this.keyboardFour = keyboardFour;
    this.keyboardNine = keyboardNine;
    this.keyboardOne = keyboardOne;
    this.keyboardSeven = keyboardSeven;
    this.keyboardSix = keyboardSix;
    this.keyboardThree = keyboardThree;
    this.keyboardTwo = keyboardTwo;
    this.keyboardZero = keyboardZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the keyboard root itself, not the parent;
    // parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.view_keyboard, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The root doubles as componentKeyboardView and is cast before any lookup; if it is not a
      // LinearLayout, a ClassCastException is thrown instead of the missing-view error.
      LinearLayout componentKeyboardView = (LinearLayout) rootView;

      // Each lookup sets id first, so id always matches the view being checked when a break
      // happens.
      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.iconBiometric;
      ImageView iconBiometric = ViewBindings.findChildViewById(rootView, id);
      if (iconBiometric == null) {
        break missingId;
      }

      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.keyboardEight;
      MaterialButton keyboardEight = ViewBindings.findChildViewById(rootView, id);
      if (keyboardEight == null) {
        break missingId;
      }

      id = R.id.keyboardFive;
      MaterialButton keyboardFive = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFive == null) {
        break missingId;
      }

      id = R.id.keyboardFour;
      MaterialButton keyboardFour = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFour == null) {
        break missingId;
      }

      id = R.id.keyboardNine;
      MaterialButton keyboardNine = ViewBindings.findChildViewById(rootView, id);
      if (keyboardNine == null) {
        break missingId;
      }

      id = R.id.keyboardOne;
      MaterialButton keyboardOne = ViewBindings.findChildViewById(rootView, id);
      if (keyboardOne == null) {
        break missingId;
      }

      id = R.id.keyboardSeven;
      MaterialButton keyboardSeven = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSeven == null) {
        break missingId;
      }

      id = R.id.keyboardSix;
      MaterialButton keyboardSix = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSix == null) {
        break missingId;
      }

      id = R.id.keyboardThree;
      MaterialButton keyboardThree = ViewBindings.findChildViewById(rootView, id);
      if (keyboardThree == null) {
        break missingId;
      }

      id = R.id.keyboardTwo;
      MaterialButton keyboardTwo = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTwo == null) {
        break missingId;
      }

      id = R.id.keyboardZero;
      MaterialButton keyboardZero = ViewBindings.findChildViewById(rootView, id);
      if (keyboardZero == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ViewKeyboardBinding((LinearLayout) rootView, componentKeyboardView, forgetPassword,
          iconBiometric, iconDelete, keyboardEight, keyboardFive, keyboardFour, keyboardNine,
          keyboardOne, keyboardSeven, keyboardSix, keyboardThree, keyboardTwo, keyboardZero);
    }
    // For example, if the layout lacked both keyboardSix and keyboardTwo, keyboardSix is checked
    // first and is the one named; keyboardTwo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
