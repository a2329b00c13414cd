/*
 * Inflating produces the view tree, and bind resolves its two children by id in declared order. A
 * missing child ends in a NullPointerException naming its resource. Otherwise the caller gets one
 * immutable object holding the root and both views.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.jalbemex.office.R;

/**
 * Binding for fragment_change_facility_door_phone: one input and its save button.
 */
public final class FragmentChangeFacilityDoorPhoneBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so this binding works only with a layout whose root
   * is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final MaterialButton saveButton;

  private FragmentChangeFacilityDoorPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputText, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeFacilityDoorPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params, so layout_* attributes on the
    // root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeFacilityDoorPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_change_facility_door_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeFacilityDoorPhoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.inputText;
      // A null result also comes back when rootView is not a ViewGroup, since only views below the
      // root are searched.
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentChangeFacilityDoorPhoneBinding((LinearLayout) rootView, inputText,
          saveButton);
    }
    // If inputText is present but saveButton is absent, id is saveButton's, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
