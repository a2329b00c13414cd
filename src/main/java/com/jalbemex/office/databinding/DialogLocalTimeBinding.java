/*
 * Gives typed access to the dialog_local_time layout: a LinearLayout root holding a RecyclerView
 * and a DeltaDialogToolbar. Inflation goes through bind, which finds the list first and the
 * toolbar second. It constructs the binding only when both exist, so callers never see a null
 * field.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogLocalTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on the list, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView localTimeList;

  @NonNull
  public final DeltaDialogToolbar localTimeToolbar;

  private DialogLocalTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView localTimeList, @NonNull DeltaDialogToolbar localTimeToolbar) {
    this.rootView = rootView;
    this.localTimeList = localTimeList;
    this.localTimeToolbar = localTimeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; attachment waits for the addView below.
    View root = inflater.inflate(R.layout.dialog_local_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked before the toolbar, so a layout missing both views reports localTimeList.
      id = R.id.localTimeList;
      RecyclerView localTimeList = ViewBindings.findChildViewById(rootView, id);
      if (localTimeList == null) {
        break missingId;
      }

      id = R.id.localTimeToolbar;
      DeltaDialogToolbar localTimeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (localTimeToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; anything else throws ClassCastException.
      return new DialogLocalTimeBinding((LinearLayout) rootView, localTimeList, localTimeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
