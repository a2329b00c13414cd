/*
 * Gives typed access to the twelve child views of the profile screen, including a CircleImageView
 * avatar, a DeltaToolbar, two TitledField entries and several TextView rows. Views come either
 * from inflating the layout and passing it to bind, or from calling bind on an existing tree. bind
 * looks each one up by id and builds the instance only after all twelve are found, so no field of
 * a returned binding is null. The fields hold the same view objects that live under getRoot.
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

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;
import com.jalbemex.office.ui.views.TitledField;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final TitledField emailField;

  @NonNull
  public final LinearLayout localTimeLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TitledField phoneField;

  @NonNull
  public final TextView profileCardView;

  @NonNull
  public final TextView profileLocalTimeView;

  @NonNull
  public final TextView profileLogoutView;

  @NonNull
  public final TextView profilePushView;

  @NonNull
  public final TextView profileSecurityView;

  @NonNull
  public final TextView profileTimeView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so callers can
   * use the fields without null checks.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull DeltaToolbar deltaToolbar,
      @NonNull TitledField emailField, @NonNull LinearLayout localTimeLayout,
      @NonNull TextView nameView, @NonNull TitledField phoneField,
      @NonNull TextView profileCardView, @NonNull TextView profileLocalTimeView,
      @NonNull TextView profileLogoutView, @NonNull TextView profilePushView,
      @NonNull TextView profileSecurityView, @NonNull TextView profileTimeView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.deltaToolbar = deltaToolbar;
    this.emailField = emailField;
    this.localTimeLayout = localTimeLayout;
    this.nameView = nameView;
    this.phoneField = phoneField;
    this.profileCardView = profileCardView;
    this.profileLocalTimeView = profileLocalTimeView;
    this.profileLogoutView = profileLogoutView;
    this.profilePushView = profilePushView;
    this.profileSecurityView = profileSecurityView;
    this.profileTimeView = profileTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is left detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater. parent only supplies layout parameters for the root,
    // and the addView below attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing id. If
    // nameView and profileTimeView are both absent, the exception names nameView because it is
    // checked earlier.
    missingId: {
      id = R.id.avatarView;
      // CircleImageView comes from a separate library. The assignment casts the found view to it,
      // so a view of another class with this id fails with a ClassCastException.
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.emailField;
      TitledField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.localTimeLayout;
      LinearLayout localTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (localTimeLayout == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TitledField phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.profileCardView;
      TextView profileCardView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.profileLocalTimeView;
      TextView profileLocalTimeView = ViewBindings.findChildViewById(rootView, id);
      if (profileLocalTimeView == null) {
        break missingId;
      }

      id = R.id.profileLogoutView;
      TextView profileLogoutView = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutView == null) {
        break missingId;
      }

      id = R.id.profilePushView;
      TextView profilePushView = ViewBindings.findChildViewById(rootView, id);
      if (profilePushView == null) {
        break missingId;
      }

      id = R.id.profileSecurityView;
      TextView profileSecurityView = ViewBindings.findChildViewById(rootView, id);
      if (profileSecurityView == null) {
        break missingId;
      }

      id = R.id.profileTimeView;
      TextView profileTimeView = ViewBindings.findChildViewById(rootView, id);
      if (profileTimeView == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout. Otherwise a
      // ClassCastException is thrown here, even after all lookups have succeeded.
      return new FragmentProfileBinding((LinearLayout) rootView, avatarView, deltaToolbar,
          emailField, localTimeLayout, nameView, phoneField, profileCardView, profileLocalTimeView,
          profileLogoutView, profilePushView, profileSecurityView, profileTimeView);
    }
    // getResourceName gives the id's package:type/entry name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
