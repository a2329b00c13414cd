/*
 * Holds typed references to the views of the fragment_action_with_person layout: a LinearLayout
 * root, five text input layouts each paired with its inner edit field, a save button and a
 * DeltaToolbar. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or call bind on a root that is already inflated. bind finds every view by id
 * before the private constructor runs. An instance therefore exists only when all twelve child
 * views were found, and every public field stays non-null for the life of the object.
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
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentActionWithPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final TextInputLayout mobilePhoneInputLayout;

  @NonNull
  public final TextInputEditText mobilePhoneInputText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText nameInputText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText phoneInputText;

  @NonNull
  public final TextInputLayout priorityInputLayout;

  @NonNull
  public final TextInputEditText priorityInputText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final DeltaToolbar trustPersonToolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null in practice;
   * each field is final and assigned once.
   */
  private FragmentActionWithPersonBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInputText,
      @NonNull TextInputLayout mobilePhoneInputLayout,
      @NonNull TextInputEditText mobilePhoneInputText, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextInputEditText nameInputText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextInputEditText phoneInputText, @NonNull TextInputLayout priorityInputLayout,
      @NonNull TextInputEditText priorityInputText, @NonNull MaterialButton saveButton,
      @NonNull DeltaToolbar trustPersonToolbar) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.mobilePhoneInputLayout = mobilePhoneInputLayout;
    this.mobilePhoneInputText = mobilePhoneInputText;
    this.nameInputLayout = nameInputLayout;
    this.nameInputText = nameInputText;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneInputText = phoneInputText;
    this.priorityInputLayout = priorityInputLayout;
    this.priorityInputText = priorityInputText;
    this.saveButton = saveButton;
    this.trustPersonToolbar = trustPersonToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionWithPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes have no container to build layout params
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionWithPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done separately below. This keeps the returned view the inflated layout root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_action_with_person, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true; with a null parent this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionWithPersonBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it still names the view that failed when control breaks out of
    // the block.
    int id;
    // Each lookup breaks out of this labeled block on the first null, skipping the rest and
    // falling through to the throw below; the return inside the block runs only when all lookups
    // succeed.
    missingId: {
      id = R.id.emailInputLayout;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result takes the declared type through this assignment.
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailInputText;
      // The order of lookups decides which id gets reported: if both emailInputText and saveButton
      // are missing, only emailInputText appears in the message.
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = R.id.mobilePhoneInputLayout;
      TextInputLayout mobilePhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.mobilePhoneInputText;
      TextInputEditText mobilePhoneInputText = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneInputText == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.nameInputText;
      TextInputEditText nameInputText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneInputText;
      TextInputEditText phoneInputText = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputText == null) {
        break missingId;
      }

      id = R.id.priorityInputLayout;
      TextInputLayout priorityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityInputLayout == null) {
        break missingId;
      }

      id = R.id.priorityInputText;
      TextInputEditText priorityInputText = ViewBindings.findChildViewById(rootView, id);
      if (priorityInputText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.trustPersonToolbar;
      DeltaToolbar trustPersonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (trustPersonToolbar == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout comes after all lookups, so a root of another type
      // fails with a ClassCastException only once every child was found.
      return new FragmentActionWithPersonBinding((LinearLayout) rootView, emailInputLayout,
          emailInputText, mobilePhoneInputLayout, mobilePhoneInputText, nameInputLayout,
          nameInputText, phoneInputLayout, phoneInputText, priorityInputLayout, priorityInputText,
          saveButton, trustPersonToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like Missing required view with ID: <package>:id/emailInputText.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of producing a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
