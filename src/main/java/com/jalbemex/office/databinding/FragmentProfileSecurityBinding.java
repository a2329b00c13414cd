/*
 * Gives typed access to the security screen: a SwitchCompat, three LinearLayout rows, a TextView
 * and an included toolbar bound through ToolbarTitleBackBinding. inflate builds the tree and
 * passes it to bind. bind finds each view by id, binds the included toolbar, and creates the
 * instance only after all steps succeed, so a returned binding has no null fields.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentProfileSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat biometricSwitch;

  @NonNull
  public final LinearLayout changePasswordLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout profileBiometricLayout;

  @NonNull
  public final ToolbarTitleBackBinding profileSecurityToolbar;

  @NonNull
  public final TextView securityCloseSessionView;

  /**
   * Private, which leaves bind as the only path to an instance and so keeps the non-null
   * guarantee.
   */
  private FragmentProfileSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat biometricSwitch, @NonNull LinearLayout changePasswordLayout,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout profileBiometricLayout,
      @NonNull ToolbarTitleBackBinding profileSecurityToolbar,
      @NonNull TextView securityCloseSessionView) {
    this.rootView = rootView;
    this.biometricSwitch = biometricSwitch;
    this.changePasswordLayout = changePasswordLayout;
    this.linearLayout4 = linearLayout4;
    this.profileBiometricLayout = profileBiometricLayout;
    this.profileSecurityToolbar = profileSecurityToolbar;
    this.securityCloseSessionView = securityCloseSessionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only sets the root's layout parameters here. Attaching is done by
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id at the first missing view.
    // If linearLayout4 and securityCloseSessionView are both absent, linearLayout4 is reported.
    missingId: {
      id = R.id.biometricSwitch;
      SwitchCompat biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.changePasswordLayout;
      LinearLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.profileBiometricLayout;
      LinearLayout profileBiometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileBiometricLayout == null) {
        break missingId;
      }

      id = R.id.profileSecurityToolbar;
      // Found as a plain View and only null-checked; what lies inside it is handled by
      // ToolbarTitleBackBinding.bind on the next step.
      View profileSecurityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileSecurityToolbar == null) {
        break missingId;
      }
      ToolbarTitleBackBinding binding_profileSecurityToolbar = ToolbarTitleBackBinding.bind(profileSecurityToolbar);

      id = R.id.securityCloseSessionView;
      TextView securityCloseSessionView = ViewBindings.findChildViewById(rootView, id);
      if (securityCloseSessionView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with a
      // ClassCastException even though every child was found.
      return new FragmentProfileSecurityBinding((ConstraintLayout) rootView, biometricSwitch,
          changePasswordLayout, linearLayout4, profileBiometricLayout, binding_profileSecurityToolbar,
          securityCloseSessionView);
    }
    // getResourceName turns the id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
