/*
 * Wraps the item_camera_settings_button layout, a FrameLayout containing one ArrowButton under the
 * id button. inflate inflates the layout, and bind confirms that child exists before building the
 * binding.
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
import com.jalbemex.office.ui.views.ArrowButton;

public final class ItemCameraSettingsButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ArrowButton is a view class from the app's ui.views package, and bind casts the found view to
   * it.
   */
  @NonNull
  public final ArrowButton button;

  private ItemCameraSettingsButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ArrowButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraSettingsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraSettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout attributes are resolved against parent when one is given, but attaching waits for the
    // explicit addView so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_camera_settings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraSettingsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ArrowButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ItemCameraSettingsButtonBinding((FrameLayout) rootView, button);
    }
    // Reached only when the ArrowButton lookup fails, so the message always names button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
