/*
 * Maps the four views of fragment_edit_email onto public final fields: two buttons, plus an input
 * and its layout. inflate creates the view tree and passes its root to bind, which looks each view
 * up by id in field order. The first absent view aborts with a NullPointerException carrying its
 * resource name. A successful call returns an object whose getRoot is the LinearLayout it was
 * given.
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
 * Binding for fragment_edit_email.
 */
public final class FragmentEditEmailBinding implements ViewBinding {
  /**
   * This is also the object bind casts to LinearLayout, so only a layout rooted in a LinearLayout
   * can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText emailInputView;

  @NonNull
  public final TextInputLayout emailLayout;

  private FragmentEditEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton cancelButton,
      @NonNull TextInputEditText emailInputView, @NonNull TextInputLayout emailLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.emailInputView = emailInputView;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root comes back detached, and its layout_*
    // attributes are ignored because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.applyButton;
      // The variable's type sets the generic result type. A view with this id but of another type
      // therefore ends in ClassCastException, not in the missing-view branch.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.emailInputView;
      TextInputEditText emailInputView = ViewBindings.findChildViewById(rootView, id);
      if (emailInputView == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      return new FragmentEditEmailBinding((LinearLayout) rootView, applyButton, cancelButton,
          emailInputView, emailLayout);
    }
    // If applyButton and cancelButton are found but emailInputView is absent, id holds
    // emailInputView's value, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
