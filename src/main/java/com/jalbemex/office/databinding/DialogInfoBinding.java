/*
 * Gives typed access to the views of the dialog_info layout: a LinearLayout root, a
 * DeltaDialogToolbar and a TextView. Callers either inflate the layout, which hands the new root
 * to bind, or call bind on a view they already hold. bind resolves every child before the
 * constructor runs, so a returned instance never holds a missing view.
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

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeltaDialogToolbar deltaToolbar;

  @NonNull
  public final TextView infoView;

  private DialogInfoBinding(@NonNull LinearLayout rootView,
      @NonNull DeltaDialogToolbar deltaToolbar, @NonNull TextView infoView) {
    this.rootView = rootView;
    this.deltaToolbar = deltaToolbar;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root rather than parent, and bind
    // needs the root. parent only lends LayoutParams, and addView attaches the view afterward, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.deltaToolbar;
      DeltaDialogToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogInfoBinding((LinearLayout) rootView, deltaToolbar, infoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
