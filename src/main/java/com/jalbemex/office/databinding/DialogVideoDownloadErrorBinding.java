/*
 * Binds the dialog_video_download_error layout's close icon, result icon, info text, OK button and
 * title to typed fields. inflate builds the view tree and passes its root to bind. bind checks the
 * five ids in a fixed order, then constructs the binding when all are present or throws with the
 * name of the first missing id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogVideoDownloadErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeIcon and iconResultView are both ImageViews and are told apart only by id; the type
   * checks could not catch a swap of the two ids in the layout.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconResultView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleView;

  private DialogVideoDownloadErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView iconResultView, @NonNull TextView infoView,
      @NonNull Button okButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.iconResultView = iconResultView;
    this.infoView = infoView;
    this.okButton = okButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDownloadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDownloadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_download_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoDownloadErrorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Setting id before the lookup means a break leaves the failing id behind: a missing
      // okButton reports okButton.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iconResultView;
      ImageView iconResultView = ViewBindings.findChildViewById(rootView, id);
      if (iconResultView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast needs a ConstraintLayout root.
      return new DialogVideoDownloadErrorBinding((ConstraintLayout) rootView, closeIcon,
          iconResultView, infoView, okButton, titleView);
    }
    // getResourceName gives the package:id/entry name, so the thrown message names the absent view
    // instead of an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
