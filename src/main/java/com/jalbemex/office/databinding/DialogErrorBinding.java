/*
 * Binds the dialog_error layout, a ConstraintLayout with a title text, an OK button and an image,
 * to typed fields. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves dialogSuccessTitle, okButton and successImageView in order. It throws
 * NullPointerException with the resource name of the first missing id.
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

public final class DialogErrorBinding implements ViewBinding {
  /**
   * Root of the layout, exposed by getRoot. bind requires it to be a ConstraintLayout and throws
   * ClassCastException otherwise.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogSuccessTitle;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView successImageView;

  private DialogErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so only the layout's own attributes apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The later addView is the single attaching step and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is refreshed ahead of each lookup so a break leaves it on the failing view. For example,
    // a layout lacking okButton passes the title check and reports okButton.
    missingId: {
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

      // Reached only when the title, button and image were all found.
      return new DialogErrorBinding((ConstraintLayout) rootView, dialogSuccessTitle, okButton,
          successImageView);
    }
    // Maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
