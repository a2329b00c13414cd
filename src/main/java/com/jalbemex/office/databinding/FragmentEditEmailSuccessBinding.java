/*
 * Wraps fragment_edit_email_success, whose only bound child is closeButton, in one object together
 * with the root FrameLayout. Either inflate overload builds the tree and hands it to bind, which
 * throws with the resource name when closeButton is missing.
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

import com.google.android.material.button.MaterialButton;

import com.jalbemex.office.R;

/**
 * Binding for fragment_edit_email_success.
 */
public final class FragmentEditEmailSuccessBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  private FragmentEditEmailSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent, so layout_* attributes on the root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_edit_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailSuccessBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.closeButton;
      // Returns null both when the id is absent and when rootView is not a ViewGroup.
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FragmentEditEmailSuccessBinding((FrameLayout) rootView, closeButton);
    }
    // With a single check, id here is always closeButton's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
