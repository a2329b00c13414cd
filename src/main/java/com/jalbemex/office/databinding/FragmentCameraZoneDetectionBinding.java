/*
 * Binds fragment_camera_zone_detection, a LinearLayout root with ten required children, to public
 * final fields. The children include a CameraZonesView, a Material Slider, a SwitchCompat and a
 * ProgressBar. inflate creates the view tree and passes its root to bind. bind resolves each id in
 * alphabetical order and returns a binding only when all ten exist; otherwise it throws
 * NullPointerException carrying the first missing id's resource name.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;
import com.jalbemex.office.ui.views.camera_detection_zone.CameraZonesView;

public final class FragmentCameraZoneDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Looked up by the id cameraZoneDetectionView but typed CameraZonesView, so renaming either the
   * id or the class needs the matching change here.
   */
  @NonNull
  public final CameraZonesView cameraZoneDetectionView;

  @NonNull
  public final FrameLayout cameraZoneLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final LinearLayout detectionLayout;

  @NonNull
  public final SwitchCompat detectionSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sensitivityText;

  /**
   * A Material Slider, whose value is read and set as a float through the Slider API.
   */
  @NonNull
  public final Slider slider;

  /**
   * Parameters follow bind's lookup order. The compiler cannot tell apart the two LinearLayout
   * arguments, contentLayout and detectionLayout, so their positions must stay in step with the
   * call in bind.
   */
  private FragmentCameraZoneDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton,
      @NonNull CameraZonesView cameraZoneDetectionView, @NonNull FrameLayout cameraZoneLayout,
      @NonNull LinearLayout contentLayout, @NonNull DeltaToolbar deltaToolbar,
      @NonNull LinearLayout detectionLayout, @NonNull SwitchCompat detectionSwitch,
      @NonNull ProgressBar progressBar, @NonNull TextView sensitivityText, @NonNull Slider slider) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cameraZoneDetectionView = cameraZoneDetectionView;
    this.cameraZoneLayout = cameraZoneLayout;
    this.contentLayout = contentLayout;
    this.deltaToolbar = deltaToolbar;
    this.detectionLayout = detectionLayout;
    this.detectionSwitch = detectionSwitch;
    this.progressBar = progressBar;
    this.sensitivityText = sensitivityText;
    this.slider = slider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are dropped.
   */
  @NonNull
  public static FragmentCameraZoneDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and addView runs only when attachToParent is true, so bind always
   * receives the LinearLayout root.
   */
  @NonNull
  public static FragmentCameraZoneDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_zone_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraZoneDetectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cameraZoneDetectionView;
      CameraZonesView cameraZoneDetectionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoneDetectionView == null) {
        break missingId;
      }

      id = R.id.cameraZoneLayout;
      FrameLayout cameraZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoneLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.detectionLayout;
      LinearLayout detectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectionLayout == null) {
        break missingId;
      }

      id = R.id.detectionSwitch;
      SwitchCompat detectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (detectionSwitch == null) {
        break missingId;
      }

      // R.id.progressBar is the same id the Wi-Fi binding uses; the lookups stay separate because
      // each bind searches only under the root it was given.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sensitivityText;
      TextView sensitivityText = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityText == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root from another layout throws
      // ClassCastException even if all ten ids were found under it.
      return new FragmentCameraZoneDetectionBinding((LinearLayout) rootView, applyButton,
          cameraZoneDetectionView, cameraZoneLayout, contentLayout, deltaToolbar, detectionLayout,
          detectionSwitch, progressBar, sensitivityText, slider);
    }
    // For example, a layout holding the first nine views but not slider reaches here with id set
    // to R.id.slider, and the message ends in id/slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
