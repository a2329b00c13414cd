/*
 * Binds the six views of fragment_edit_phone_confirm into one immutable object: a code input with
 * its layout, and four text views. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves the children by id in field order and aborts at the first absent one with a
 * NullPointerException naming that resource. Holding the object keeps every view reachable through
 * its fields, and getRoot returns the LinearLayout that was bound.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jalbemex.office.R;

/**
 * Binding for fragment_edit_phone_confirm.
 */
public final class FragmentEditPhoneConfirmBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so a layout with a different root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText codeInputView;

  @NonNull
  public final TextView codeTextInfo;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView retryTextView;

  @NonNull
  public final TextView timerTextView;

  private FragmentEditPhoneConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText codeInputView, @NonNull TextView codeTextInfo,
      @NonNull TextView infoTextView, @NonNull TextInputLayout inputLayout,
      @NonNull TextView retryTextView, @NonNull TextView timerTextView) {
    this.rootView = rootView;
    this.codeInputView = codeInputView;
    this.codeTextInfo = codeTextInfo;
    this.infoTextView = infoTextView;
    this.inputLayout = inputLayout;
    this.retryTextView = retryTextView;
    this.timerTextView = timerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root built without a parent, so the root element's layout_* attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_edit_phone_confirm, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so the root keeps the params built from parent. When
      // attachToParent is false, the caller must add the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhoneConfirmBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.codeInputView;
      // Only views below rootView are searched, and the result type follows the variable. A
      // wrong-type view with this id therefore throws ClassCastException instead of breaking out.
      TextInputEditText codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.codeTextInfo;
      TextView codeTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInfo == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.retryTextView;
      TextView retryTextView = ViewBindings.findChildViewById(rootView, id);
      if (retryTextView == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      return new FragmentEditPhoneConfirmBinding((LinearLayout) rootView, codeInputView,
          codeTextInfo, infoTextView, inputLayout, retryTextView, timerTextView);
    }
    // If codeInputView and codeTextInfo are found but infoTextView is not, id holds infoTextView's
    // value, and the message names only it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
