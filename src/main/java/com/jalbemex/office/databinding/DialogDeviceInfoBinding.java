/*
 * Binds the four children of the dialog_device_info layout, under a LinearLayout root, to typed
 * fields: a dialog toolbar, a title text, an image and an info text. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks up deviceInfoToolbar, deviceTitleView,
 * imageInfoView and infoView in that order, stopping at the first one missing. It then throws
 * NullPointerException with that id's resource name.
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

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogDeviceInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind's cast requires a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeltaDialogToolbar deviceInfoToolbar;

  @NonNull
  public final TextView deviceTitleView;

  @NonNull
  public final ImageView imageInfoView;

  @NonNull
  public final TextView infoView;

  private DialogDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull DeltaDialogToolbar deviceInfoToolbar, @NonNull TextView deviceTitleView,
      @NonNull ImageView imageInfoView, @NonNull TextView infoView) {
    this.rootView = rootView;
    this.deviceInfoToolbar = deviceInfoToolbar;
    this.deviceTitleView = deviceTitleView;
    this.imageInfoView = imageInfoView;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the root is added only once. The parent here
    // contributes layout params only and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup makes the value left after a break the failing id. A layout
    // missing imageInfoView and infoView reports imageInfoView, the earlier check.
    missingId: {
      id = R.id.deviceInfoToolbar;
      DeltaDialogToolbar deviceInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoToolbar == null) {
        break missingId;
      }

      id = R.id.deviceTitleView;
      TextView deviceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitleView == null) {
        break missingId;
      }

      id = R.id.imageInfoView;
      ImageView imageInfoView = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new DialogDeviceInfoBinding((LinearLayout) rootView, deviceInfoToolbar,
          deviceTitleView, imageInfoView, infoView);
    }
    // Turns the id number into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
