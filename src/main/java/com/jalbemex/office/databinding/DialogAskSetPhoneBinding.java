/*
 * Binds the dialog_ask_set_phone layout, a FrameLayout holding the doLater and openProfile buttons
 * and two text views, to typed public fields. Either inflate overload creates the tree and calls
 * bind. bind checks each child in turn and builds the binding only when all four are present;
 * otherwise it throws with the missing view's name.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogAskSetPhoneBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doLater;

  @NonNull
  public final Button openProfile;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView warningInfoText;

  private DialogAskSetPhoneBinding(@NonNull FrameLayout rootView, @NonNull Button doLater,
      @NonNull Button openProfile, @NonNull TextView textView8, @NonNull TextView warningInfoText) {
    this.rootView = rootView;
    this.doLater = doLater;
    this.openProfile = openProfile;
    this.textView8 = textView8;
    this.warningInfoText = warningInfoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskSetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskSetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that this call returns the layout root itself. The later
    // addView attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ask_set_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskSetPhoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // This is the first id checked, so if doLater is absent, its id, not a later one, is what
      // the error reports.
      id = R.id.doLater;
      Button doLater = ViewBindings.findChildViewById(rootView, id);
      if (doLater == null) {
        break missingId;
      }

      id = R.id.openProfile;
      Button openProfile = ViewBindings.findChildViewById(rootView, id);
      if (openProfile == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.warningInfoText;
      TextView warningInfoText = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoText == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if bind is given a view whose root is
      // of another type.
      return new DialogAskSetPhoneBinding((FrameLayout) rootView, doLater, openProfile, textView8,
          warningInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
