/*
 * Collects the views of fragment_change_password, including a nested binding for an included
 * layout. inflate builds the tree from the resource and passes its root to bind. bind looks up
 * five direct children by id, then finds the include's root by id and binds it through
 * ViewSuccessfulChangePasswordBinding.bind. Only a fully resolved tree produces an instance, whose
 * getRoot returns the ConstraintLayout that was bound.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jalbemex.office.R;

/**
 * Binding for fragment_change_password. successView is an included layout, exposed as its own
 * binding.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this binding fits only a layout whose root is
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInputText;

  @NonNull
  public final TextInputLayout passwordRepeatInputLayout;

  @NonNull
  public final TextInputEditText passwordRepeatInputText;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Holds a binding rather than a view, so callers reach the included layout's views through that
   * binding's fields.
   */
  @NonNull
  public final ViewSuccessfulChangePasswordBinding successView;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInputText,
      @NonNull TextInputLayout passwordRepeatInputLayout,
      @NonNull TextInputEditText passwordRepeatInputText, @NonNull MaterialButton saveButton,
      @NonNull ViewSuccessfulChangePasswordBinding successView) {
    this.rootView = rootView;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInputText = passwordInputText;
    this.passwordRepeatInputLayout = passwordRepeatInputLayout;
    this.passwordRepeatInputText = passwordRepeatInputText;
    this.saveButton = saveButton;
    this.successView = successView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without a parent, so layout_* attributes on the root element
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordInputText;
      TextInputEditText passwordInputText = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputText == null) {
        break missingId;
      }

      id = R.id.passwordRepeatInputLayout;
      TextInputLayout passwordRepeatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordRepeatInputText;
      TextInputEditText passwordRepeatInputText = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatInputText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.successView;
      // The include tag's id is applied to the included layout's root. That is why the root is
      // looked up here as a plain View before it is bound.
      View successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }
      // Runs only after every direct child was found. Anything this call throws propagates out of
      // this bind and bypasses the missingId message below.
      ViewSuccessfulChangePasswordBinding binding_successView = ViewSuccessfulChangePasswordBinding.bind(successView);

      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, passwordInputLayout,
          passwordInputText, passwordRepeatInputLayout, passwordRepeatInputText, saveButton,
          binding_successView);
    }
    // If passwordRepeatInputText is absent, id still holds its value when the break fires. The
    // message names it, and the later saveButton and successView checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
