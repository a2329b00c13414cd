/*
 * Exposes the views of the dialog_cancel_alarm_button layout as typed fields: an alarm button, a
 * dialog toolbar and a main text, under a LinearLayout root. Both inflate overloads funnel into
 * bind, which checks the ids in the order alarmButton, deltaDialogToolbar, mainText. bind throws
 * NullPointerException with the resource name of the first id it cannot find. An instance is
 * constructed only once all three views exist.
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

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaAlarmButton;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogCancelAlarmButtonBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts it to LinearLayout, so any other root type raises
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeltaAlarmButton alarmButton;

  @NonNull
  public final DeltaDialogToolbar deltaDialogToolbar;

  @NonNull
  public final TextView mainText;

  private DialogCancelAlarmButtonBinding(@NonNull LinearLayout rootView,
      @NonNull DeltaAlarmButton alarmButton, @NonNull DeltaDialogToolbar deltaDialogToolbar,
      @NonNull TextView mainText) {
    this.rootView = rootView;
    this.alarmButton = alarmButton;
    this.deltaDialogToolbar = deltaDialogToolbar;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelAlarmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelAlarmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately kept out of this call and done by addView below. Passing true with
    // a null parent would therefore throw NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_cancel_alarm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelAlarmButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is assigned before every lookup, the value left after a break is the missing
    // view's id. For example, a layout lacking mainText passes the first two checks and reports
    // mainText.
    missingId: {
      id = R.id.alarmButton;
      // The lookup result is assigned to DeltaAlarmButton, so a view with this id but of another
      // class fails with ClassCastException instead of a null check.
      DeltaAlarmButton alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      id = R.id.deltaDialogToolbar;
      DeltaDialogToolbar deltaDialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaDialogToolbar == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      return new DialogCancelAlarmButtonBinding((LinearLayout) rootView, alarmButton,
          deltaDialogToolbar, mainText);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
