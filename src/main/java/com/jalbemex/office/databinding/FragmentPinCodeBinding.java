/*
 * Gives typed access to the eight child views of the pin code screen: a LinearLayout, two
 * TextViews, four PinView inputs and a KeyboardView. The layout is inflated and passed to bind, or
 * an existing tree is passed to bind directly. bind finds every view by id and creates the binding
 * only when none is missing, so every field of a returned instance is non-null.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPinCodeBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a ConstraintLayout: the same object bind received, cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView pinInfo;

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

  private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull TextView pinInfo, @NonNull PinView pinInput1,
      @NonNull PinView pinInput2, @NonNull PinView pinInput3, @NonNull PinView pinInput4,
      @NonNull KeyboardView pinKeyboardView, @NonNull TextView pinView) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.pinInfo = pinInfo;
    this.pinInput1 = pinInput1;
    this.pinInput2 = pinInput2;
    this.pinInput3 = pinInput3;
    this.pinInput4 = pinInput4;
    this.pinKeyboardView = pinKeyboardView;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no container layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only shapes the root's layout parameters,
    // and addView attaches the root afterwards, which throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declared order and each sets id first, so a break leaves id naming the
    // first absent view. With pinInput2 and pinInput4 both absent, pinInput2 is reported.
    missingId: {
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.pinInfo;
      TextView pinInfo = ViewBindings.findChildViewById(rootView, id);
      if (pinInfo == null) {
        break missingId;
      }

      id = R.id.pinInput1;
      // The assignment casts the found view to PinView. A view that has this id but a different
      // class therefore fails with a ClassCastException rather than through the null check.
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

      return new FragmentPinCodeBinding((ConstraintLayout) rootView, dotsLayout, pinInfo, pinInput1,
          pinInput2, pinInput3, pinInput4, pinKeyboardView, pinView);
    }
    // The numeric id is turned into its resource name for the message, so the failure names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
