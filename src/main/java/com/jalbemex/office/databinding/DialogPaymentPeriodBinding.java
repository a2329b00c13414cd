/*
 * Holds the fifteen child views of the dialog_payment_period layout below a LinearLayout root.
 * Among them are two DeltaDatePicker instances for the start and end of a period, five TextViews
 * named by month counts, a MaterialButton named requestButton and a DeltaDialogToolbar. inflate
 * builds the tree and hands its root to bind, and bind can also be used on a root inflated by
 * other means. bind checks each child in declaration order and constructs the holder only once all
 * fifteen are found; the first absent one ends the search with a NullPointerException carrying its
 * resource name.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;
import com.jalbemex.office.ui.views.pickers.date_picker.DeltaDatePicker;

public final class DialogPaymentPeriodBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. getRoot returns it, and it is the same object bind
   * received, after a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout anyLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout endPeriodButton;

  @NonNull
  public final DeltaDatePicker endPeriodPicker;

  @NonNull
  public final TextView endPeriodText;

  @NonNull
  public final TextView monthsAnyButton;

  @NonNull
  public final TextView monthsOneButton;

  @NonNull
  public final TextView monthsSixButton;

  @NonNull
  public final TextView monthsThreeButton;

  @NonNull
  public final TextView monthsTwelveButton;

  @NonNull
  public final MaterialButton requestButton;

  @NonNull
  public final LinearLayout startPeriodButton;

  @NonNull
  public final DeltaDatePicker startPeriodPicker;

  @NonNull
  public final TextView startPeriodText;

  @NonNull
  public final DeltaDialogToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes fifteen children it has already
   * checked for null.
   */
  private DialogPaymentPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout anyLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout endPeriodButton, @NonNull DeltaDatePicker endPeriodPicker,
      @NonNull TextView endPeriodText, @NonNull TextView monthsAnyButton,
      @NonNull TextView monthsOneButton, @NonNull TextView monthsSixButton,
      @NonNull TextView monthsThreeButton, @NonNull TextView monthsTwelveButton,
      @NonNull MaterialButton requestButton, @NonNull LinearLayout startPeriodButton,
      @NonNull DeltaDatePicker startPeriodPicker, @NonNull TextView startPeriodText,
      @NonNull DeltaDialogToolbar toolbar) {
    this.rootView = rootView;
    this.anyLayout = anyLayout;
    this.contentLayout = contentLayout;
    this.endPeriodButton = endPeriodButton;
    this.endPeriodPicker = endPeriodPicker;
    this.endPeriodText = endPeriodText;
    this.monthsAnyButton = monthsAnyButton;
    this.monthsOneButton = monthsOneButton;
    this.monthsSixButton = monthsSixButton;
    this.monthsThreeButton = monthsThreeButton;
    this.monthsTwelveButton = monthsTwelveButton;
    this.requestButton = requestButton;
    this.startPeriodButton = startPeriodButton;
    this.startPeriodPicker = startPeriodPicker;
    this.startPeriodText = startPeriodText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller must add getRoot to a container itself,
    // and root layout_ attributes do not become layout params until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the layout root instead of parent. Attaching happens
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payment_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentPeriodBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves it equal to the id that failed.
    // The constructor call at the end of the block is reached only when no lookup failed.
    missingId: {
      id = R.id.anyLayout;
      LinearLayout anyLayout = ViewBindings.findChildViewById(rootView, id);
      if (anyLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.endPeriodButton;
      LinearLayout endPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (endPeriodButton == null) {
        break missingId;
      }

      id = R.id.endPeriodPicker;
      // The generic result of findChildViewById is cast on assignment. If this id belongs to a
      // view that is not a DeltaDatePicker, the call throws ClassCastException instead of breaking
      // out.
      DeltaDatePicker endPeriodPicker = ViewBindings.findChildViewById(rootView, id);
      if (endPeriodPicker == null) {
        break missingId;
      }

      id = R.id.endPeriodText;
      TextView endPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (endPeriodText == null) {
        break missingId;
      }

      id = R.id.monthsAnyButton;
      TextView monthsAnyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthsAnyButton == null) {
        break missingId;
      }

      id = R.id.monthsOneButton;
      TextView monthsOneButton = ViewBindings.findChildViewById(rootView, id);
      if (monthsOneButton == null) {
        break missingId;
      }

      id = R.id.monthsSixButton;
      TextView monthsSixButton = ViewBindings.findChildViewById(rootView, id);
      if (monthsSixButton == null) {
        break missingId;
      }

      id = R.id.monthsThreeButton;
      TextView monthsThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (monthsThreeButton == null) {
        break missingId;
      }

      id = R.id.monthsTwelveButton;
      TextView monthsTwelveButton = ViewBindings.findChildViewById(rootView, id);
      if (monthsTwelveButton == null) {
        break missingId;
      }

      id = R.id.requestButton;
      MaterialButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.startPeriodButton;
      LinearLayout startPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (startPeriodButton == null) {
        break missingId;
      }

      id = R.id.startPeriodPicker;
      DeltaDatePicker startPeriodPicker = ViewBindings.findChildViewById(rootView, id);
      if (startPeriodPicker == null) {
        break missingId;
      }

      id = R.id.startPeriodText;
      TextView startPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (startPeriodText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last, so a layout missing both the toolbar and an earlier view
      // reports the earlier one. For example, a layout lacking anyLayout stops at the very first
      // check.
      DeltaDialogToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogPaymentPeriodBinding((LinearLayout) rootView, anyLayout, contentLayout,
          endPeriodButton, endPeriodPicker, endPeriodText, monthsAnyButton, monthsOneButton,
          monthsSixButton, monthsThreeButton, monthsTwelveButton, requestButton, startPeriodButton,
          startPeriodPicker, startPeriodText, toolbar);
    }
    // Turns the failed id into its resource name for the message, such as a name ending in
    // id/endPeriodText when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
