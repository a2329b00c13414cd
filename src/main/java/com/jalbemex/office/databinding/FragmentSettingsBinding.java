/*
 * Binds the fragment_settings layout to a LinearLayout root, eleven children (ten TextViews and
 * one SwitchCompat), and a nested ToolbarTitleBackBinding for the toolbar view. The inflate
 * overloads build the tree and call bind. bind resolves each child id in order, reuses the root as
 * mainSettingsLayout, and wraps the toolbarSettings view by calling ToolbarTitleBackBinding.bind
 * on it. Any missing id stops the sequence and raises a NullPointerException naming that id.
 * Callers reach the toolbar through the nested binding object rather than through a raw View.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addVideoControlView;

  @NonNull
  public final TextView buttonsOnMainView;

  @NonNull
  public final TextView codeAccessView;

  @NonNull
  public final TextView darkModeView;

  @NonNull
  public final TextView doorPhoneView;

  @NonNull
  public final TextView facilityNameView;

  @NonNull
  public final TextView interfaceView;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout mainSettingsLayout;

  @NonNull
  public final TextView objectAccessView;

  @NonNull
  public final TextView serviceControlView;

  @NonNull
  public final TextView stopControlView;

  @NonNull
  public final SwitchCompat themeModeSwitch;

  /**
   * Holds the nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarTitleBackBinding toolbarSettings;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addVideoControlView, @NonNull TextView buttonsOnMainView,
      @NonNull TextView codeAccessView, @NonNull TextView darkModeView,
      @NonNull TextView doorPhoneView, @NonNull TextView facilityNameView,
      @NonNull TextView interfaceView, @NonNull LinearLayout mainSettingsLayout,
      @NonNull TextView objectAccessView, @NonNull TextView serviceControlView,
      @NonNull TextView stopControlView, @NonNull SwitchCompat themeModeSwitch,
      @NonNull ToolbarTitleBackBinding toolbarSettings) {
    this.rootView = rootView;
    this.addVideoControlView = addVideoControlView;
    this.buttonsOnMainView = buttonsOnMainView;
    this.codeAccessView = codeAccessView;
    this.darkModeView = darkModeView;
    this.doorPhoneView = doorPhoneView;
    this.facilityNameView = facilityNameView;
    this.interfaceView = interfaceView;
    this.mainSettingsLayout = mainSettingsLayout;
    this.objectAccessView = objectAccessView;
    this.serviceControlView = serviceControlView;
    this.stopControlView = stopControlView;
    this.themeModeSwitch = themeModeSwitch;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is attached nowhere; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the new LinearLayout root and not the
    // parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the first absent id in this order is the
      // one reported.
      id = R.id.addVideoControlView;
      TextView addVideoControlView = ViewBindings.findChildViewById(rootView, id);
      if (addVideoControlView == null) {
        break missingId;
      }

      id = R.id.buttonsOnMainView;
      TextView buttonsOnMainView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsOnMainView == null) {
        break missingId;
      }

      id = R.id.codeAccessView;
      TextView codeAccessView = ViewBindings.findChildViewById(rootView, id);
      if (codeAccessView == null) {
        break missingId;
      }

      id = R.id.darkModeView;
      TextView darkModeView = ViewBindings.findChildViewById(rootView, id);
      if (darkModeView == null) {
        break missingId;
      }

      id = R.id.doorPhoneView;
      TextView doorPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (doorPhoneView == null) {
        break missingId;
      }

      id = R.id.facilityNameView;
      TextView facilityNameView = ViewBindings.findChildViewById(rootView, id);
      if (facilityNameView == null) {
        break missingId;
      }

      id = R.id.interfaceView;
      TextView interfaceView = ViewBindings.findChildViewById(rootView, id);
      if (interfaceView == null) {
        break missingId;
      }

      // mainSettingsLayout is the root's own id, and findChildViewById only searches the root's
      // children. The root is therefore cast and reused instead of looked up. No null check is
      // needed, and id is not updated here.
      LinearLayout mainSettingsLayout = (LinearLayout) rootView;

      id = R.id.objectAccessView;
      TextView objectAccessView = ViewBindings.findChildViewById(rootView, id);
      if (objectAccessView == null) {
        break missingId;
      }

      id = R.id.serviceControlView;
      TextView serviceControlView = ViewBindings.findChildViewById(rootView, id);
      if (serviceControlView == null) {
        break missingId;
      }

      id = R.id.stopControlView;
      TextView stopControlView = ViewBindings.findChildViewById(rootView, id);
      if (stopControlView == null) {
        break missingId;
      }

      id = R.id.themeModeSwitch;
      SwitchCompat themeModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeModeSwitch == null) {
        break missingId;
      }

      id = R.id.toolbarSettings;
      // Fetched as a plain View; its own children are resolved by the nested bind call below.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      // Called only after the toolbar view itself is found. Anything this nested bind throws
      // propagates unchanged, because nothing in this method catches it.
      ToolbarTitleBackBinding binding_toolbarSettings = ToolbarTitleBackBinding.bind(toolbarSettings);

      return new FragmentSettingsBinding((LinearLayout) rootView, addVideoControlView,
          buttonsOnMainView, codeAccessView, darkModeView, doorPhoneView, facilityNameView,
          interfaceView, mainSettingsLayout, objectAccessView, serviceControlView, stopControlView,
          themeModeSwitch, binding_toolbarSettings);
    }
    // Example: with themeModeSwitch absent, the ten TextView lookups pass, id stays
    // R.id.themeModeSwitch, and toolbarSettings is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
