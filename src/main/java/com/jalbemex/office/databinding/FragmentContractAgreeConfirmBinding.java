/*
 * Binds the fragment_contract_agree_confirm layout, which holds a code entry field with its input
 * layout and four text views. Both inflate overloads delegate to bind. bind collects the six
 * children by id in order and throws a NullPointerException naming the first one that is absent,
 * so each public field of a returned binding refers to a view found under the root.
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

public final class FragmentContractAgreeConfirmBinding implements ViewBinding {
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

  private FragmentContractAgreeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText codeInputView, @NonNull TextView codeTextInfo,
      @NonNull TextView infoTextView, @NonNull TextInputLayout inputLayout,
      @NonNull TextView retryTextView, @NonNull TextView timerTextView) {
    // The constructor only stores references; all checking happens in bind, which is its only
    // caller.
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
  public static FragmentContractAgreeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractAgreeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from it, and addView
    // afterwards uses those params when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contract_agree_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractAgreeConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.codeInputView;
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

      // With the first three views found, a missing inputLayout leaves id equal to
      // R.id.inputLayout, and the code after the block reports that name.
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

      // The unchecked cast requires the inflated or supplied root to be a LinearLayout.
      return new FragmentContractAgreeConfirmBinding((LinearLayout) rootView, codeInputView,
          codeTextInfo, infoTextView, inputLayout, retryTextView, timerTextView);
    }
    // Only reached through break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
