/*
 * Wraps the dialog_message layout as final fields: a LinearLayout root with three TextViews, a
 * DeltaDialogToolbar and a MaterialButton. Callers either inflate it or bind an existing view, and
 * both paths end in bind. bind looks up the five ids in order and creates the instance only when
 * all are present. It reuses the deltaToolbar and infoView ids of DialogInfoBinding and adds
 * dateView, titleMessageView and urlButton; each binding reads only its own root.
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

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final DeltaDialogToolbar deltaToolbar;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView titleMessageView;

  /**
   * This class attaches no click listener to urlButton, so any action it triggers is set by the
   * caller.
   */
  @NonNull
  public final MaterialButton urlButton;

  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView dateView,
      @NonNull DeltaDialogToolbar deltaToolbar, @NonNull TextView infoView,
      @NonNull TextView titleMessageView, @NonNull MaterialButton urlButton) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.deltaToolbar = deltaToolbar;
    this.infoView = infoView;
    this.titleMessageView = titleMessageView;
    this.urlButton = urlButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    // parent must be non-null when attachToParent is true. If bind then throws for a missing
    // child, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dateView;
      // A dateView absent from the layout stops binding right here, before any other view is
      // searched for.
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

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

      id = R.id.titleMessageView;
      TextView titleMessageView = ViewBindings.findChildViewById(rootView, id);
      if (titleMessageView == null) {
        break missingId;
      }

      id = R.id.urlButton;
      MaterialButton urlButton = ViewBindings.findChildViewById(rootView, id);
      if (urlButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's declared order. Three of them are TextViews, so
      // swapping two would still compile but bind the wrong view.
      return new DialogMessageBinding((LinearLayout) rootView, dateView, deltaToolbar, infoView,
          titleMessageView, urlButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
