/*
 * Gives typed access to the six views of fragment_change_code, including the ProgressButton and
 * the fieldsLayout container. inflate turns the layout resource into a view tree and hands its
 * root to bind. bind looks up each child by id and stops at the first absent one, reporting it by
 * resource name. Otherwise it wraps the root and all six children in one immutable object, whose
 * getRoot returns the LinearLayout at the top of the tree.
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
import com.jalbemex.office.ui.views.ProgressButton;

/**
 * Binding for fragment_change_code.
 */
public final class FragmentChangeCodeBinding implements ViewBinding {
  /**
   * This must be the layout's top-level view, since bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton changeButton;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextInputLayout newCodeInputLayout;

  @NonNull
  public final TextInputEditText newCodeInputText;

  @NonNull
  public final TextInputEditText userNumberInputText;

  private FragmentChangeCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton changeButton, @NonNull LinearLayout fieldsLayout,
      @NonNull TextView infoTextView, @NonNull TextInputLayout newCodeInputLayout,
      @NonNull TextInputEditText newCodeInputText, @NonNull TextInputEditText userNumberInputText) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.fieldsLayout = fieldsLayout;
    this.infoTextView = infoTextView;
    this.newCodeInputLayout = newCodeInputLayout;
    this.newCodeInputText = newCodeInputText;
    this.userNumberInputText = userNumberInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The root is returned detached,
    // and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_change_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.changeButton;
      // The type parameter of findChildViewById is inferred from this variable. If the view with
      // this id is not a ProgressButton, the assignment fails with ClassCastException rather than
      // yielding null and reaching the missing-view branch.
      ProgressButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.fieldsLayout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.newCodeInputLayout;
      TextInputLayout newCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.newCodeInputText;
      TextInputEditText newCodeInputText = ViewBindings.findChildViewById(rootView, id);
      if (newCodeInputText == null) {
        break missingId;
      }

      id = R.id.userNumberInputText;
      TextInputEditText userNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (userNumberInputText == null) {
        break missingId;
      }

      return new FragmentChangeCodeBinding((LinearLayout) rootView, changeButton, fieldsLayout,
          infoTextView, newCodeInputLayout, newCodeInputText, userNumberInputText);
    }
    // id still holds the value set just before the failing check. A layout lacking
    // newCodeInputLayout and every view after it therefore reports only newCodeInputLayout.
    // getResourceName itself throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
