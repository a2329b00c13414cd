/*
 * Gives typed access to the password entry views: an enter button, a forgotten-password text, and
 * a TextInputLayout with its TextInputEditText, all under a LinearLayout root. Both inflate
 * overloads funnel into bind, which looks up the four children in a fixed order and builds the
 * instance only when all of them are found. The resulting fields are final, so one binding always
 * points at the views of the single tree it was bound to.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jalbemex.office.R;

/**
 * Binding for fragment_enter_password.
 */
public final class FragmentEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton enterButton;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInputText;

  private FragmentEnterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton enterButton, @NonNull TextView forgetPasswordText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInputText) {
    this.rootView = rootView;
    this.enterButton = enterButton;
    this.forgetPasswordText = forgetPasswordText;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInputText = passwordInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root are not turned into layout params; use
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_enter_password, parent, false);
    // Passing parent to inflate above lets its layout params apply to root, even though attaching
    // is deferred to this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first of
      // them. For example, with enterButton found and forgetPasswordText absent, id holds
      // R.id.forgetPasswordText when the block is left.
      id = R.id.enterButton;
      MaterialButton enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.forgetPasswordText;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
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

      // Reached only when all four lookups succeed; the root is cast to LinearLayout, so a
      // different root type throws ClassCastException.
      return new FragmentEnterPasswordBinding((LinearLayout) rootView, enterButton,
          forgetPasswordText, passwordInputLayout, passwordInputText);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
