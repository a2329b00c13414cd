/*
 * Binds the fragment_contract_agree layout, exposing cancel and next buttons, a content container,
 * a date field with its input layout, a DeltaCheckbox for the license and a phone text view.
 * inflate creates the view tree and hands it to bind. bind resolves the seven children in a fixed
 * order and either builds the binding with all of them or throws, naming the first one not found.
 * The root is kept as a LinearLayout and returned by getRoot.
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
import com.jalbemex.office.ui.views.checkbox.DeltaCheckbox;

public final class FragmentContractAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * This container is distinct from the root; both are LinearLayouts, and only the root is
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputEditText dateInputView;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final DeltaCheckbox licenseCheckBox;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView userPhoneText;

  private FragmentContractAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull TextInputEditText dateInputView, @NonNull TextInputLayout dateLayout,
      @NonNull DeltaCheckbox licenseCheckBox, @NonNull MaterialButton nextButton,
      @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.dateInputView = dateInputView;
    this.dateLayout = dateLayout;
    this.licenseCheckBox = licenseCheckBox;
    this.nextButton = nextButton;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root has no layout params supplied
    // by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contract_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractAgreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in declaration order and stop at the first null, so at most one
    // missing view is reported per call even if several are absent.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateInputView;
      TextInputEditText dateInputView = ViewBindings.findChildViewById(rootView, id);
      if (dateInputView == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.licenseCheckBox;
      DeltaCheckbox licenseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (licenseCheckBox == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.userPhoneText;
      TextView userPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      // Because the constructor is private, this is the sole place an instance is made.
      return new FragmentContractAgreeBinding((LinearLayout) rootView, cancelButton, contentLayout,
          dateInputView, dateLayout, licenseCheckBox, nextButton, userPhoneText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
