/*
 * Binds the fragment_rename_camera layout to non-null references for its ConstraintLayout root and
 * six child views: a text view, a progress bar, a text input and its layout, a save button and a
 * DeltaToolbar. Each inflate overload builds the view tree and passes the new root to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only when all six are
 * found. A missing child stops the lookups and throws a NullPointerException naming its resource
 * id, so callers get either a fully populated binding or an exception.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentRenameCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newNameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText renameInputView;

  @NonNull
  public final TextInputLayout renameLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final DeltaToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentRenameCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newNameView, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText renameInputView, @NonNull TextInputLayout renameLayout,
      @NonNull MaterialButton saveButton, @NonNull DeltaToolbar toolbar) {
    this.rootView = rootView;
    this.newNameView = newNameView;
    this.progressBar = progressBar;
    this.renameInputView = renameInputView;
    this.renameLayout = renameLayout;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenameCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenameCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater returns the
    // parent instead of the new root, and bind would then search the wrong view. Passing parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_rename_camera, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenameCameraBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set just
    // before each search, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.newNameView;
      TextView newNameView = ViewBindings.findChildViewById(rootView, id);
      if (newNameView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.renameInputView;
      TextInputEditText renameInputView = ViewBindings.findChildViewById(rootView, id);
      if (renameInputView == null) {
        break missingId;
      }

      id = R.id.renameLayout;
      TextInputLayout renameLayout = ViewBindings.findChildViewById(rootView, id);
      if (renameLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DeltaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRenameCameraBinding((ConstraintLayout) rootView, newNameView, progressBar,
          renameInputView, renameLayout, saveButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
