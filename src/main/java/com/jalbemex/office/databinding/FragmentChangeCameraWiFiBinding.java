/*
 * Caches typed references to the four views of fragment_change_camera_wi_fi so callers reach them
 * as fields instead of through repeated findViewById calls. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves each child by id in a fixed order and throws on
 * the first one it cannot find. A successful bind yields an object whose fields never change, and
 * getRoot returns the same LinearLayout that bind was given.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.jalbemex.office.R;

/**
 * Binding for fragment_change_camera_wi_fi.
 */
public final class FragmentChangeCameraWiFiBinding implements ViewBinding {
  /**
   * Kept so getRoot can hand it back. bind casts the incoming view to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameNetwork;

  @NonNull
  public final TextInputEditText passwordInputText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveButton;

  private FragmentChangeCameraWiFiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameNetwork, @NonNull TextInputEditText passwordInputText,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.nameNetwork = nameNetwork;
    this.passwordInputText = passwordInputText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCameraWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so layout_* attributes
    // on the root element are ignored. Use the three-argument overload with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCameraWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_change_camera_wi_fi, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so it already carries params built from parent.
      // When attachToParent is false, the root is returned detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCameraWiFiBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.nameNetwork;
      TextView nameNetwork = ViewBindings.findChildViewById(rootView, id);
      if (nameNetwork == null) {
        break missingId;
      }

      id = R.id.passwordInputText;
      TextInputEditText passwordInputText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentChangeCameraWiFiBinding((LinearLayout) rootView, nameNetwork,
          passwordInputText, progressBar, saveButton);
    }
    // This line is reached only through a break, so id holds the first lookup that failed. If both
    // progressBar and saveButton are absent, the message names only progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
