/*
 * Binds the fragment_user_agreement layout, whose FrameLayout root holds an accept button, a
 * PDFView and a progress bar. inflate builds the tree detached, optionally adds it to the parent,
 * then calls bind. bind checks each child id in turn and constructs the binding only when all
 * three are present.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class FragmentUserAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Declared as PDFView; the generic lookup in bind casts to this type at assignment, so a view
   * with this id of another class throws ClassCastException there.
   */
  @NonNull
  public final PDFView agreementWebView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentUserAgreementBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull PDFView agreementWebView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.agreementWebView = agreementWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.agreementWebView;
      PDFView agreementWebView = ViewBindings.findChildViewById(rootView, id);
      if (agreementWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The passed root must itself be a FrameLayout for this cast; the three children were
      // searched beneath it.
      return new FragmentUserAgreementBinding((FrameLayout) rootView, acceptButton,
          agreementWebView, progressBar);
    }
    // Reached only through a break, so id names the first of acceptButton, agreementWebView and
    // progressBar, in that order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
