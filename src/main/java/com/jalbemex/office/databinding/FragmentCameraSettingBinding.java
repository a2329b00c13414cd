/*
 * Binds the fragment_camera_setting layout, a LinearLayout root holding a DeltaToolbar and a
 * RecyclerView, to typed public fields. inflate creates the tree and defers to bind, which looks
 * up both ids before any instance is built and otherwise throws, naming the first id that is
 * missing.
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
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentCameraSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull DeltaToolbar deltaToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deltaToolbar = deltaToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind always receives the LinearLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
    // When a view is missing, the labelled block is left with id still holding that view's id;
    // deltaToolbar is checked first, so it is the one reported when both are absent.
    int id;
    missingId: {
      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when both ids were found under it.
      return new FragmentCameraSettingBinding((LinearLayout) rootView, deltaToolbar, recyclerView);
    }
    // Turns the id into its package:type/entry resource name, so a missing recyclerView gives a
    // message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
