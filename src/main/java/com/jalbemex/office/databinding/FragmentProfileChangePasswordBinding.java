/*
 * Gives typed access to the change-password screen: three password fields (each a TextInputLayout
 * with its TextInputEditText), a save MaterialButton and two included sub-layouts. Plain views are
 * looked up by id directly. Each included sub-layout is found as a plain View and handed to its
 * own binding class, so those fields hold nested bindings rather than views. bind builds the
 * instance only after every lookup and nested bind succeeds, so all fields of a returned binding
 * are non-null.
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

public final class FragmentProfileChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that ViewSuccessfulChangePasswordBinding.bind returned for the view with id
   * changePasswordView, not the view itself.
   */
  @NonNull
  public final ViewSuccessfulChangePasswordBinding changePasswordView;

  @NonNull
  public final TextInputLayout oldPasswordInputLayout;

  @NonNull
  public final TextInputEditText oldPasswordInputText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInputText;

  @NonNull
  public final TextInputLayout passwordRepeatInputLayout;

  @NonNull
  public final TextInputEditText passwordRepeatInputText;

  /**
   * Like changePasswordView, this holds the result of ToolbarTitleBackBinding.bind on the view
   * found under profileChangePasswordToolbar.
   */
  @NonNull
  public final ToolbarTitleBackBinding profileChangePasswordToolbar;

  @NonNull
  public final MaterialButton saveButton;

  private FragmentProfileChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSuccessfulChangePasswordBinding changePasswordView,
      @NonNull TextInputLayout oldPasswordInputLayout,
      @NonNull TextInputEditText oldPasswordInputText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInputText,
      @NonNull TextInputLayout passwordRepeatInputLayout,
      @NonNull TextInputEditText passwordRepeatInputText,
      @NonNull ToolbarTitleBackBinding profileChangePasswordToolbar,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.changePasswordView = changePasswordView;
    this.oldPasswordInputLayout = oldPasswordInputLayout;
    this.oldPasswordInputText = oldPasswordInputText;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInputText = passwordInputText;
    this.passwordRepeatInputLayout = passwordRepeatInputLayout;
    this.passwordRepeatInputText = passwordRepeatInputText;
    this.profileChangePasswordToolbar = profileChangePasswordToolbar;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout parameters, and addView attaches
    // the root afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. Lookups
    // follow field order, so if oldPasswordInputText and saveButton are both missing, only
    // oldPasswordInputText is reported.
    missingId: {
      id = R.id.changePasswordView;
      // Looked up as a plain View and only null-checked here; everything inside it is handled by
      // the nested bind call below.
      View changePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, that failure surfaces
      // even when later views of this layout are missing too.
      ViewSuccessfulChangePasswordBinding binding_changePasswordView = ViewSuccessfulChangePasswordBinding.bind(changePasswordView);

      id = R.id.oldPasswordInputLayout;
      TextInputLayout oldPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.oldPasswordInputText;
      TextInputEditText oldPasswordInputText = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInputText == null) {
        break missingId;
      }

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

      id = R.id.profileChangePasswordToolbar;
      View profileChangePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileChangePasswordToolbar == null) {
        break missingId;
      }
      ToolbarTitleBackBinding binding_profileChangePasswordToolbar = ToolbarTitleBackBinding.bind(profileChangePasswordToolbar);

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws a ClassCastException here.
      return new FragmentProfileChangePasswordBinding((ConstraintLayout) rootView,
          binding_changePasswordView, oldPasswordInputLayout, oldPasswordInputText,
          passwordInputLayout, passwordInputText, passwordRepeatInputLayout,
          passwordRepeatInputText, binding_profileChangePasswordToolbar, saveButton);
    }
    // The numeric id becomes its resource name, so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
