/*
 * Maps the four views of fragment_edit_phone onto public final fields. inflate builds the tree and
 * passes its root to bind. bind looks up cancelButton, nextButton, phoneInputView and phoneLayout
 * in that order. The first missing id stops the lookup and is reported as a NullPointerException
 * with its resource name, so an instance exists only once all four are found.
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
import com.google.android.material.textfield.TextInputLayout;

import com.jalbemex.office.R;

/**
 * Binding for fragment_edit_phone.
 */
public final class FragmentEditPhoneBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputEditText phoneInputView;

  @NonNull
  public final TextInputLayout phoneLayout;

  private FragmentEditPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton nextButton,
      @NonNull TextInputEditText phoneInputView, @NonNull TextInputLayout phoneLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.phoneInputView = phoneInputView;
    this.phoneLayout = phoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root. Its layout_* attributes are dropped, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // A view with this id but of another type fails with ClassCastException at this assignment,
      // since the generic result type is taken from the variable.
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneInputView;
      TextInputEditText phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      return new FragmentEditPhoneBinding((LinearLayout) rootView, cancelButton, nextButton,
          phoneInputView, phoneLayout);
    }
    // If nextButton is the first missing view, id holds its value here, and the message names it.
    // The two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
