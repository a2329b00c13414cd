/*
 * Wraps the skeleton_item_story layout, whose root is a SkeletonLayout from the skeletonlayout
 * library. Only that root is exposed; no child views are bound.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.jalbemex.office.R;

public final class SkeletonItemStoryBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  private SkeletonItemStoryBinding(@NonNull SkeletonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no children to check here. The only failures are a null rootView, reported with the
   * message "rootView", and a root that is not a SkeletonLayout, which fails at the cast.
   */
  @NonNull
  public static SkeletonItemStoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonItemStoryBinding((SkeletonLayout) rootView);
  }
}
