/*
 * Wraps the fragment_camera_player layout in typed references to its CoordinatorLayout root and
 * twelve child views, so callers read fields instead of looking views up by id. Either inflate
 * overload builds the view tree and hands its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up each required id in a fixed order and throws at the first one
 * that is absent. An instance therefore exists only when every field holds a view.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DateTimeButton;
import com.jalbemex.office.ui.views.DeltaToolbar;
import com.jalbemex.office.ui.views.ProgressFab;

public final class FragmentCameraPlayerBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as CoordinatorLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageButton closeDownloadButton;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final ProgressFab downloadFab;

  @NonNull
  public final MaterialButton downloadVideoButton;

  @NonNull
  public final MaterialCardView downloadView;

  @NonNull
  public final DateTimeButton endPeriodButton;

  @NonNull
  public final FloatingActionButton playView;

  @NonNull
  public final ViewPager2 playerViewPager;

  @NonNull
  public final FloatingActionButton snapshot;

  @NonNull
  public final DateTimeButton startPeriodButton;

  /**
   * Private, so bind is the only way to build an instance; it only stores the references and
   * relies on bind having already rejected any missing view.
   */
  private FragmentCameraPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageButton closeDownloadButton,
      @NonNull LinearLayout controlLayout, @NonNull DeltaToolbar deltaToolbar,
      @NonNull ProgressFab downloadFab, @NonNull MaterialButton downloadVideoButton,
      @NonNull MaterialCardView downloadView, @NonNull DateTimeButton endPeriodButton,
      @NonNull FloatingActionButton playView, @NonNull ViewPager2 playerViewPager,
      @NonNull FloatingActionButton snapshot, @NonNull DateTimeButton startPeriodButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.closeDownloadButton = closeDownloadButton;
    this.controlLayout = controlLayout;
    this.deltaToolbar = deltaToolbar;
    this.downloadFab = downloadFab;
    this.downloadVideoButton = downloadVideoButton;
    this.downloadView = downloadView;
    this.endPeriodButton = endPeriodButton;
    this.playView = playView;
    this.playerViewPager = playerViewPager;
    this.snapshot = snapshot;
    this.startPeriodButton = startPeriodButton;
  }

  /**
   * Returns the exact root view this binding was built from; the child fields all lie inside it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a parent, so LayoutInflater drops the
   * root element's layout_ attributes.
   */
  @NonNull
  public static FragmentCameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root itself afterwards. With attach
   * true, LayoutInflater would return the parent instead, and bind needs the layout's own root.
   * The parent is still passed, so the root's layout attributes resolve against it.
   */
  @NonNull
  public static FragmentCameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, because the final cast throws ClassCastException unless
   * it is a CoordinatorLayout. Ids are checked in the order shown, so if snapshot and
   * startPeriodButton are both missing, only snapshot is named.
   */
  @NonNull
  public static FragmentCameraPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.closeDownloadButton;
      ImageButton closeDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDownloadButton == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.downloadFab;
      ProgressFab downloadFab = ViewBindings.findChildViewById(rootView, id);
      if (downloadFab == null) {
        break missingId;
      }

      id = R.id.downloadVideoButton;
      MaterialButton downloadVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoButton == null) {
        break missingId;
      }

      id = R.id.downloadView;
      MaterialCardView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.endPeriodButton;
      DateTimeButton endPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (endPeriodButton == null) {
        break missingId;
      }

      id = R.id.playView;
      FloatingActionButton playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.playerViewPager;
      ViewPager2 playerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (playerViewPager == null) {
        break missingId;
      }

      id = R.id.snapshot;
      FloatingActionButton snapshot = ViewBindings.findChildViewById(rootView, id);
      if (snapshot == null) {
        break missingId;
      }

      id = R.id.startPeriodButton;
      DateTimeButton startPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (startPeriodButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view; the order of arguments must match
      // the constructor's parameters.
      return new FragmentCameraPlayerBinding((CoordinatorLayout) rootView, bottomSheet,
          closeDownloadButton, controlLayout, deltaToolbar, downloadFab, downloadVideoButton,
          downloadView, endPeriodButton, playView, playerViewPager, snapshot, startPeriodButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. A missing view surfaces as NullPointerException, not a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
