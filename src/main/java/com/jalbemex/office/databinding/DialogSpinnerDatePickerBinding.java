/*
 * Binds the dialog_spinner_date_picker layout to typed fields: a close icon, a date text, a
 * divider, a DatePicker, a MaterialButton, a ProgressBar and a title. inflate creates the view
 * tree, and bind looks up the seven ids beneath its root in declaration order. The binding is
 * built only when every id is found; otherwise bind throws with the missing id's name. The root
 * here is a LinearLayout, and bind casts to that type.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class DialogSpinnerDatePickerBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so that view must be a LinearLayout, not a
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeDialogView;

  @NonNull
  public final TextView dateView;

  /**
   * Declared as plain View, so a widget of any type with this id passes the lookup, and callers
   * get only View methods on it.
   */
  @NonNull
  public final View delimiterView;

  @NonNull
  public final DatePicker paymentDatePicker;

  @NonNull
  public final MaterialButton requestButton;

  @NonNull
  public final ProgressBar sendActProgressBar;

  @NonNull
  public final TextView titleDatePickerView;

  private DialogSpinnerDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeDialogView, @NonNull TextView dateView, @NonNull View delimiterView,
      @NonNull DatePicker paymentDatePicker, @NonNull MaterialButton requestButton,
      @NonNull ProgressBar sendActProgressBar, @NonNull TextView titleDatePickerView) {
    this.rootView = rootView;
    this.closeDialogView = closeDialogView;
    this.dateView = dateView;
    this.delimiterView = delimiterView;
    this.paymentDatePicker = paymentDatePicker;
    this.requestButton = requestButton;
    this.sendActProgressBar = sendActProgressBar;
    this.titleDatePickerView = titleDatePickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind
    // requires. Attachment is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_spinner_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is updated before every lookup, so the break leaves it holding the id that failed; a
      // missing DatePicker, for example, reports paymentDatePicker.
      id = R.id.closeDialogView;
      ImageView closeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.delimiterView;
      View delimiterView = ViewBindings.findChildViewById(rootView, id);
      if (delimiterView == null) {
        break missingId;
      }

      id = R.id.paymentDatePicker;
      DatePicker paymentDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (paymentDatePicker == null) {
        break missingId;
      }

      id = R.id.requestButton;
      MaterialButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.sendActProgressBar;
      ProgressBar sendActProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendActProgressBar == null) {
        break missingId;
      }

      id = R.id.titleDatePickerView;
      TextView titleDatePickerView = ViewBindings.findChildViewById(rootView, id);
      if (titleDatePickerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here, not the
      // NullPointerException below.
      return new DialogSpinnerDatePickerBinding((LinearLayout) rootView, closeDialogView, dateView,
          delimiterView, paymentDatePicker, requestButton, sendActProgressBar, titleDatePickerView);
    }
    // The resource name, in the form package:id/entry, makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
