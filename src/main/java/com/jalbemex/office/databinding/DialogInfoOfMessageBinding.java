/*
 * Binds the dialog_info_of_message layout to one object with a field per view: a LinearLayout root
 * with a ProgressBar, a RecyclerView and a DeltaToolbar. inflate builds the view tree and passes
 * its root to bind. bind finds the three children in field order before constructing, so callers
 * get either a complete binding or an exception.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class DialogInfoOfMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the RecyclerView found under R.id.themeAppealList; this class sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView themeAppealList;

  @NonNull
  public final DeltaToolbar toolbar;

  private DialogInfoOfMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView themeAppealList,
      @NonNull DeltaToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.themeAppealList = themeAppealList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoOfMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoOfMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_of_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoOfMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.progressBar;
      // findChildViewById takes its type from the assignment. A view with this id that is not a
      // ProgressBar fails here with ClassCastException instead of reaching the missing-view
      // message.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.themeAppealList;
      RecyclerView themeAppealList = ViewBindings.findChildViewById(rootView, id);
      if (themeAppealList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DeltaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogInfoOfMessageBinding((LinearLayout) rootView, progressBar, themeAppealList,
          toolbar);
    }
    // This is reached only after a break, so id is the first lookup that came back null. If both
    // themeAppealList and toolbar were absent, the message names themeAppealList alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
