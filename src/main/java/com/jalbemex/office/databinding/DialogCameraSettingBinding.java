/*
 * Binds the dialog_camera_setting layout, a LinearLayout holding six text views, to typed public
 * fields, so callers can reach each one without their own lookups. inflate creates the tree and
 * hands its root to bind. bind checks the six ids in order and either builds the binding or throws
 * a NullPointerException naming the first missing view.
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

public final class DialogCameraSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView changeWiFiView;

  @NonNull
  public final TextView notificationsView;

  @NonNull
  public final TextView renameView;

  @NonNull
  public final TextView settingView;

  @NonNull
  public final TextView sleepModeView;

  /**
   * Private, so each instance comes from bind after all six views were found non-null.
   */
  private DialogCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView changeWiFiView,
      @NonNull TextView notificationsView, @NonNull TextView renameView,
      @NonNull TextView settingView, @NonNull TextView sleepModeView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.changeWiFiView = changeWiFiView;
    this.notificationsView = notificationsView;
    this.renameView = renameView;
    this.settingView = settingView;
    this.sleepModeView = sleepModeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching, so the view comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind casts; with true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.dialog_camera_setting, parent, false);
    // Attaching here needs a non-null parent, so a null parent is allowed only when this flag is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // cancelView is checked first, so if it and later views are missing, the error names
      // cancelView.
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.changeWiFiView;
      TextView changeWiFiView = ViewBindings.findChildViewById(rootView, id);
      if (changeWiFiView == null) {
        break missingId;
      }

      id = R.id.notificationsView;
      TextView notificationsView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsView == null) {
        break missingId;
      }

      id = R.id.renameView;
      TextView renameView = ViewBindings.findChildViewById(rootView, id);
      if (renameView == null) {
        break missingId;
      }

      id = R.id.settingView;
      TextView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.sleepModeView;
      TextView sleepModeView = ViewBindings.findChildViewById(rootView, id);
      if (sleepModeView == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded. The cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new DialogCameraSettingBinding((LinearLayout) rootView, cancelView, changeWiFiView,
          notificationsView, renameView, settingView, sleepModeView);
    }
    // Gives the resource name, such as "com.jalbemex.office:id/renameView", so the message shows which
    // view is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
