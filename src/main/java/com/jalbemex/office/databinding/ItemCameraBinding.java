/*
 * Binds one item_camera layout: a FrameLayout root holding the camera name text, a popup icon, a
 * preview image and two Chip views. Construction runs through bind, which looks up the five ids in
 * declaration order. bind either returns a binding with every field set or throws before any
 * instance exists. inflate is just inflation plus bind.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.jalbemex.office.R;

public final class ItemCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameCameraView;

  @NonNull
  public final ImageView popupCameraView;

  @NonNull
  public final ImageView previewCamera;

  /**
   * statusView and typeConnectionView are both Chip and are told apart only by their ids, so
   * exchanging the ids in the layout would swap what each field points to without any error.
   */
  @NonNull
  public final Chip statusView;

  @NonNull
  public final Chip typeConnectionView;

  private ItemCameraBinding(@NonNull FrameLayout rootView, @NonNull TextView nameCameraView,
      @NonNull ImageView popupCameraView, @NonNull ImageView previewCamera,
      @NonNull Chip statusView, @NonNull Chip typeConnectionView) {
    this.rootView = rootView;
    this.nameCameraView = nameCameraView;
    this.popupCameraView = popupCameraView;
    this.previewCamera = previewCamera;
    this.statusView = statusView;
    this.typeConnectionView = typeConnectionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the FrameLayout root itself because the inflater is never asked to
    // attach, and bind relies on that.
    View root = inflater.inflate(R.layout.item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // For example, if previewCamera is absent, the first two lookups succeed and id is set to
    // previewCamera's id. The break then skips the statusView and typeConnectionView lookups, and
    // the message names previewCamera.
    missingId: {
      id = R.id.nameCameraView;
      TextView nameCameraView = ViewBindings.findChildViewById(rootView, id);
      if (nameCameraView == null) {
        break missingId;
      }

      id = R.id.popupCameraView;
      ImageView popupCameraView = ViewBindings.findChildViewById(rootView, id);
      if (popupCameraView == null) {
        break missingId;
      }

      id = R.id.previewCamera;
      ImageView previewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCamera == null) {
        break missingId;
      }

      id = R.id.statusView;
      Chip statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.typeConnectionView;
      Chip typeConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (typeConnectionView == null) {
        break missingId;
      }

      return new ItemCameraBinding((FrameLayout) rootView, nameCameraView, popupCameraView,
          previewCamera, statusView, typeConnectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
