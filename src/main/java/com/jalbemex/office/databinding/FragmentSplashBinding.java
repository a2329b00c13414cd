/*
 * Binds the fragment_splash layout to its ConstraintLayout root and a single ImageView child. bind
 * looks up only the image by id and reuses the root for splashScreenLayout, so a missing imageView
 * is the only missing-view error it can report.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout splashScreenLayout;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout splashScreenLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.splashScreenLayout = splashScreenLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root carries this id itself, and findChildViewById does not match the root, so the
      // cast root is used. Both constructor arguments below are the same object.
      ConstraintLayout splashScreenLayout = (ConstraintLayout) rootView;

      return new FragmentSplashBinding((ConstraintLayout) rootView, imageView, splashScreenLayout);
    }
    // Reached only when imageView is absent, so id here is always R.id.imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
