/*
 * Exposes the camera list, toolbar and progress bar of the fragment_video_monitoring layout as
 * final fields under a LinearLayout root. Callers get an instance only through inflate or bind.
 * inflate creates the view tree and then delegates to bind. bind stops at the first absent id and
 * throws rather than returning a partial binding.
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

public final class FragmentVideoMonitoringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cameraList;

  /**
   * Must be a DeltaToolbar in the layout, because the lookup in bind casts the found view to this
   * type.
   */
  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentVideoMonitoringBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cameraList, @NonNull DeltaToolbar deltaToolbar,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cameraList = cameraList;
    this.deltaToolbar = deltaToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which therefore returns the inflated root
    // itself; the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_video_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoMonitoringBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, while a
    // full success returns from inside it.
    missingId: {
      id = R.id.cameraList;
      RecyclerView cameraList = ViewBindings.findChildViewById(rootView, id);
      if (cameraList == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentVideoMonitoringBinding((LinearLayout) rootView, cameraList, deltaToolbar,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
