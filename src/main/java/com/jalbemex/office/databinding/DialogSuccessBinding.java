/*
 * Binds the dialog_success layout's title text, OK button and image to typed fields. inflate
 * builds the view tree and hands the root to bind. bind checks the three ids in order, then either
 * constructs the binding with every view present or throws naming the first id it could not find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogSuccessTitle;

  /**
   * Typed as Button; a MaterialButton with this id also satisfies the lookup, because it extends
   * Button.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView successImageView;

  private DialogSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogSuccessTitle, @NonNull Button okButton,
      @NonNull ImageView successImageView) {
    this.rootView = rootView;
    this.dialogSuccessTitle = dialogSuccessTitle;
    this.okButton = okButton;
    this.successImageView = successImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id tracks the current lookup, so a break leaves the id of the failing view; an absent
      // okButton reports okButton.
      id = R.id.dialogSuccessTitle;
      TextView dialogSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSuccessTitle == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.successImageView;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires a ConstraintLayout root.
      return new DialogSuccessBinding((ConstraintLayout) rootView, dialogSuccessTitle, okButton,
          successImageView);
    }
    // Resolves the numeric id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
