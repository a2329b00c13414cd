/*
 * Exposes the four views of fragment_edit_email_confirm as fields of one immutable object: two
 * buttons plus a text input and its layout. The inflate overloads build the tree and call bind.
 * bind resolves applyButton, cancelButton, inputLayout and passInputView in that order and throws
 * on the first one missing. A complete lookup wraps the root and all four views.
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
 * Binding for fragment_edit_email_confirm.
 */
public final class FragmentEditEmailConfirmBinding implements ViewBinding {
  /**
   * Holds the LinearLayout that bind was given. A root of any other type fails bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText passInputView;

  private FragmentEditEmailConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton cancelButton,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText passInputView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.inputLayout = inputLayout;
    this.passInputView = passInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without layout params from its
    // layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_edit_email_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailConfirmBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.applyButton;
      // Only views below rootView are searched, so an id placed on the root element itself counts
      // as missing here.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.passInputView;
      TextInputEditText passInputView = ViewBindings.findChildViewById(rootView, id);
      if (passInputView == null) {
        break missingId;
      }

      // The constructor only stores references; all checking has already happened above.
      return new FragmentEditEmailConfirmBinding((LinearLayout) rootView, applyButton, cancelButton,
          inputLayout, passInputView);
    }
    // If inputLayout is the first absent view, id still holds its value, and the message names
    // that resource. passInputView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
