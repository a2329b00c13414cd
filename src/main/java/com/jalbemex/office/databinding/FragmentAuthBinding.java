/*
 * Binds the fragment_auth layout: a ConstraintLayout root with a logo, a logout image button, four
 * PinView fields, two linear layouts, a text view and a KeyboardView. Both inflate methods produce
 * the root view and pass it to bind. bind looks up the ten children by id one after another and
 * builds the object only when none is missing. Each field is final and non-null, so code using the
 * binding can read the pin fields and the keyboard without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.KeyboardView;
import com.jalbemex.office.ui.views.PinView;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageButton logoutButton;

  /**
   * pinInput1 to pinInput4 are separate fields, not an array, so code that walks them in order has
   * to name each one.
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
  public final LinearLayout pinLinearLayout;

  @NonNull
  public final TextView pinView;

  /**
   * The parameter order matches the order of lookups in bind and of the call below. Swapping two
   * arguments of the same type, such as two PinViews or the two LinearLayouts, would still compile
   * but would bind the wrong views.
   */
  private FragmentAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull ImageView logoView,
      @NonNull ImageButton logoutButton, @NonNull PinView pinInput1, @NonNull PinView pinInput2,
      @NonNull PinView pinInput3, @NonNull PinView pinInput4,
      @NonNull KeyboardView pinKeyboardView, @NonNull LinearLayout pinLinearLayout,
      @NonNull TextView pinView) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.logoView = logoView;
    this.logoutButton = logoutButton;
    this.pinInput1 = pinInput1;
    this.pinInput2 = pinInput2;
    this.pinInput3 = pinInput3;
    this.pinInput4 = pinInput4;
    this.pinKeyboardView = pinKeyboardView;
    this.pinLinearLayout = pinLinearLayout;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    // Example: if pinInput3 is missing, the checks stop there with id equal to R.id.pinInput3, and
    // pinInput4 through pinView are never searched.
    missingId: {
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ImageButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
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

      id = R.id.pinLinearLayout;
      LinearLayout pinLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLinearLayout == null) {
        break missingId;
      }

      id = R.id.pinView;
      TextView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the layout root itself. A view that merely
      // contains that root would still pass the lookups below it, but would then fail this cast
      // unless it is also a ConstraintLayout.
      return new FragmentAuthBinding((ConstraintLayout) rootView, dotsLayout, logoView,
          logoutButton, pinInput1, pinInput2, pinInput3, pinInput4, pinKeyboardView,
          pinLinearLayout, pinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing id in lookup order, even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
