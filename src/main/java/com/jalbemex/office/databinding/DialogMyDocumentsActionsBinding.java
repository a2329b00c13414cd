/*
 * Holds the views of the dialog_my_documents_actions layout: the root, typed as
 * DividedLinearLayout, and the two text views copyButton and downloadButton. Both inflate
 * overloads end in bind. bind looks up each child by id under the root and returns a holder with
 * every field filled, or throws a NullPointerException naming the first id it could not find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DividedLinearLayout;

public final class DialogMyDocumentsActionsBinding implements ViewBinding {
  @NonNull
  private final DividedLinearLayout rootView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView downloadButton;

  private DialogMyDocumentsActionsBinding(@NonNull DividedLinearLayout rootView,
      @NonNull TextView copyButton, @NonNull TextView downloadButton) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public DividedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyDocumentsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyDocumentsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than
    // parent, which is the view bind needs. parent still shapes the root's layout params, and the
    // addView below does the attaching. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_my_documents_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyDocumentsActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copyButton;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      return new DialogMyDocumentsActionsBinding((DividedLinearLayout) rootView, copyButton,
          downloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
