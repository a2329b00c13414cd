/*
 * Binds the dialog_alarm_button layout's DeltaAlarmButton and DeltaDialogToolbar to typed fields
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which looks up
 * each child and throws if one is missing. bind can also wrap a tree inflated elsewhere.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaAlarmButton;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogAlarmButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeltaAlarmButton alarmButton;

  @NonNull
  public final DeltaDialogToolbar deltaDialogToolbar;

  private DialogAlarmButtonBinding(@NonNull LinearLayout rootView,
      @NonNull DeltaAlarmButton alarmButton, @NonNull DeltaDialogToolbar deltaDialogToolbar) {
    this.rootView = rootView;
    this.alarmButton = alarmButton;
    this.deltaDialogToolbar = deltaDialogToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root that bind casts to LinearLayout.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_alarm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.alarmButton;
      DeltaAlarmButton alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      // Reached only if alarmButton was found, so a tree missing both views reports alarmButton.
      id = R.id.deltaDialogToolbar;
      DeltaDialogToolbar deltaDialogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaDialogToolbar == null) {
        break missingId;
      }

      return new DialogAlarmButtonBinding((LinearLayout) rootView, alarmButton, deltaDialogToolbar);
    }
    // getResourceName turns the failing int into its package:id/entry form, here for example
    // "com.jalbemex.office:id/deltaDialogToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
