/*
 * Wraps the item_camera_settings_titled_field layout, a FrameLayout holding one TitledField with
 * the id field. Both inflate overloads inflate detached, attach to the parent only on request, and
 * delegate to bind. bind returns a binding only when the field is present.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.TitledField;

public final class ItemCameraSettingsTitledFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * TitledField comes from the app's ui.views package; the binding only holds the reference and
   * sets nothing on it.
   */
  @NonNull
  public final TitledField field;

  private ItemCameraSettingsTitledFieldBinding(@NonNull FrameLayout rootView,
      @NonNull TitledField field) {
    this.rootView = rootView;
    this.field = field;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraSettingsTitledFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraSettingsTitledFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is not forwarded, the inflater returns this layout's FrameLayout
    // rather than the parent, and that is the view bind inspects.
    View root = inflater.inflate(R.layout.item_camera_settings_titled_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraSettingsTitledFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field;
      TitledField field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      return new ItemCameraSettingsTitledFieldBinding((FrameLayout) rootView, field);
    }
    // id can only be the field id here, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
