/*
 * Binds fragment_camera_setting_old, a FrameLayout root, to twenty-two required child views: five
 * SwitchCompat switches, eleven TextViews, three LinearLayout rows, one ImageButton, a
 * DeltaToolbar and one untyped View. inflate builds the tree and forwards its root to bind. bind
 * resolves every id in a fixed alphabetical order and either returns a fully populated instance or
 * throws, naming the first absent id. The fields are public and final, so callers use the views
 * directly and the set never changes for the binding's lifetime.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentCameraSettingOldBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the FrameLayout type that bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cameraSensitivitySoundView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final SwitchCompat detectionSoundEnabledSwitch;

  @NonNull
  public final TextView detectionSoundEnabledView;

  @NonNull
  public final TextView levelSoundSettingView;

  @NonNull
  public final SwitchCompat microphoneSwitch;

  @NonNull
  public final TextView microphoneView;

  @NonNull
  public final SwitchCompat motionDetectionSwitch;

  @NonNull
  public final TextView motionDetectionView;

  /**
   * Typed LinearLayout despite its name, so only LinearLayout and View methods apply without a
   * cast; tariffButton and zoneDetectionButton are the same.
   */
  @NonNull
  public final LinearLayout nightVisionButton;

  @NonNull
  public final TextView nightVisionValue;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final TextView notificationsView;

  @NonNull
  public final LinearLayout tariffButton;

  /**
   * An ImageButton, unlike the other fields ending in View here, which are TextViews.
   */
  @NonNull
  public final ImageButton tariffConditionView;

  @NonNull
  public final TextView tariffNameView;

  @NonNull
  public final TextView tariffView;

  @NonNull
  public final SwitchCompat upsideDownSwitch;

  @NonNull
  public final TextView upsideDownView;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final LinearLayout zoneDetectionButton;

  @NonNull
  public final TextView zoneDetectionValue;

  /**
   * Takes the root first, then the children in the same alphabetical order as the fields and as
   * bind's lookups. Many parameters share a type, such as the eleven TextViews, so swapping two
   * would still compile but bind the wrong views.
   */
  private FragmentCameraSettingOldBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cameraSensitivitySoundView, @NonNull DeltaToolbar deltaToolbar,
      @NonNull SwitchCompat detectionSoundEnabledSwitch,
      @NonNull TextView detectionSoundEnabledView, @NonNull TextView levelSoundSettingView,
      @NonNull SwitchCompat microphoneSwitch, @NonNull TextView microphoneView,
      @NonNull SwitchCompat motionDetectionSwitch, @NonNull TextView motionDetectionView,
      @NonNull LinearLayout nightVisionButton, @NonNull TextView nightVisionValue,
      @NonNull SwitchCompat notificationsSwitch, @NonNull TextView notificationsView,
      @NonNull LinearLayout tariffButton, @NonNull ImageButton tariffConditionView,
      @NonNull TextView tariffNameView, @NonNull TextView tariffView,
      @NonNull SwitchCompat upsideDownSwitch, @NonNull TextView upsideDownView,
      @NonNull View view3, @NonNull LinearLayout zoneDetectionButton,
      @NonNull TextView zoneDetectionValue) {
    this.rootView = rootView;
    this.cameraSensitivitySoundView = cameraSensitivitySoundView;
    this.deltaToolbar = deltaToolbar;
    this.detectionSoundEnabledSwitch = detectionSoundEnabledSwitch;
    this.detectionSoundEnabledView = detectionSoundEnabledView;
    this.levelSoundSettingView = levelSoundSettingView;
    this.microphoneSwitch = microphoneSwitch;
    this.microphoneView = microphoneView;
    this.motionDetectionSwitch = motionDetectionSwitch;
    this.motionDetectionView = motionDetectionView;
    this.nightVisionButton = nightVisionButton;
    this.nightVisionValue = nightVisionValue;
    this.notificationsSwitch = notificationsSwitch;
    this.notificationsView = notificationsView;
    this.tariffButton = tariffButton;
    this.tariffConditionView = tariffConditionView;
    this.tariffNameView = tariffNameView;
    this.tariffView = tariffView;
    this.upsideDownSwitch = upsideDownSwitch;
    this.upsideDownView = upsideDownView;
    this.view3 = view3;
    this.zoneDetectionButton = zoneDetectionButton;
    this.zoneDetectionValue = zoneDetectionValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have nothing to resolve against and are
   * dropped; the three-argument form keeps them.
   */
  @NonNull
  public static FragmentCameraSettingOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation; the optional addView afterwards keeps bind working on the
   * FrameLayout root rather than on the parent that an attached inflate would return.
   */
  @NonNull
  public static FragmentCameraSettingOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_setting_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns to a typed local, so a view of the wrong class under one of these ids
   * throws ClassCastException at that assignment, while a missing view only leaves the block.
   */
  @NonNull
  public static FragmentCameraSettingOldBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.cameraSensitivitySoundView;
      TextView cameraSensitivitySoundView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSensitivitySoundView == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      // SwitchCompat and the framework Switch are unrelated classes, so a plain Switch under this
      // id fails the assignment instead of binding.
      id = R.id.detectionSoundEnabledSwitch;
      SwitchCompat detectionSoundEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (detectionSoundEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.detectionSoundEnabledView;
      TextView detectionSoundEnabledView = ViewBindings.findChildViewById(rootView, id);
      if (detectionSoundEnabledView == null) {
        break missingId;
      }

      id = R.id.levelSoundSettingView;
      TextView levelSoundSettingView = ViewBindings.findChildViewById(rootView, id);
      if (levelSoundSettingView == null) {
        break missingId;
      }

      id = R.id.microphoneSwitch;
      SwitchCompat microphoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSwitch == null) {
        break missingId;
      }

      id = R.id.microphoneView;
      TextView microphoneView = ViewBindings.findChildViewById(rootView, id);
      if (microphoneView == null) {
        break missingId;
      }

      id = R.id.motionDetectionSwitch;
      SwitchCompat motionDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.motionDetectionView;
      TextView motionDetectionView = ViewBindings.findChildViewById(rootView, id);
      if (motionDetectionView == null) {
        break missingId;
      }

      id = R.id.nightVisionButton;
      LinearLayout nightVisionButton = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionButton == null) {
        break missingId;
      }

      id = R.id.nightVisionValue;
      TextView nightVisionValue = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionValue == null) {
        break missingId;
      }

      id = R.id.notificationsSwitch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.notificationsView;
      TextView notificationsView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsView == null) {
        break missingId;
      }

      id = R.id.tariffButton;
      LinearLayout tariffButton = ViewBindings.findChildViewById(rootView, id);
      if (tariffButton == null) {
        break missingId;
      }

      id = R.id.tariffConditionView;
      ImageButton tariffConditionView = ViewBindings.findChildViewById(rootView, id);
      if (tariffConditionView == null) {
        break missingId;
      }

      id = R.id.tariffNameView;
      TextView tariffNameView = ViewBindings.findChildViewById(rootView, id);
      if (tariffNameView == null) {
        break missingId;
      }

      id = R.id.tariffView;
      TextView tariffView = ViewBindings.findChildViewById(rootView, id);
      if (tariffView == null) {
        break missingId;
      }

      id = R.id.upsideDownSwitch;
      SwitchCompat upsideDownSwitch = ViewBindings.findChildViewById(rootView, id);
      if (upsideDownSwitch == null) {
        break missingId;
      }

      id = R.id.upsideDownView;
      TextView upsideDownView = ViewBindings.findChildViewById(rootView, id);
      if (upsideDownView == null) {
        break missingId;
      }

      // Any View passes this assignment, so this lookup can fail only because the id is absent.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.zoneDetectionButton;
      LinearLayout zoneDetectionButton = ViewBindings.findChildViewById(rootView, id);
      if (zoneDetectionButton == null) {
        break missingId;
      }

      id = R.id.zoneDetectionValue;
      TextView zoneDetectionValue = ViewBindings.findChildViewById(rootView, id);
      if (zoneDetectionValue == null) {
        break missingId;
      }

      // Reached only when all twenty-two views were found. The arguments must follow the
      // constructor's order exactly, since the compiler cannot catch a swap between two arguments
      // of the same type.
      return new FragmentCameraSettingOldBinding((FrameLayout) rootView, cameraSensitivitySoundView,
          deltaToolbar, detectionSoundEnabledSwitch, detectionSoundEnabledView, levelSoundSettingView,
          microphoneSwitch, microphoneView, motionDetectionSwitch, motionDetectionView,
          nightVisionButton, nightVisionValue, notificationsSwitch, notificationsView, tariffButton,
          tariffConditionView, tariffNameView, tariffView, upsideDownSwitch, upsideDownView, view3,
          zoneDetectionButton, zoneDetectionValue);
    }
    // Turns the stored id into its package:type/entry resource name. If the layout lacks
    // cameraSensitivitySoundView, the first lookup fails and the message ends in
    // id/cameraSensitivitySoundView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
