/*
 * Holds typed references to the view_custom_snackbar layout: its FrameLayout root, an ImageView
 * and a TextView. The inflate methods inflate the layout and pass the root to bind. bind finds
 * both children by id and throws at the first one that is absent.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ViewCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final TextView messageSnackBar;

  @NonNull
  public final FrameLayout snackBarLayout;

  private ViewCustomSnackbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView24,
      @NonNull TextView messageSnackBar, @NonNull FrameLayout snackBarLayout) {
    this.rootView = rootView;
    this.imageView24 = imageView24;
    this.messageSnackBar = messageSnackBar;
    this.snackBarLayout = snackBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself; parent only supplies layout
    // params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.view_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSnackbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.messageSnackBar;
      TextView messageSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (messageSnackBar == null) {
        break missingId;
      }

      // snackBarLayout and rootView are the same FrameLayout; the cast throws ClassCastException
      // if bind gets a root of a different type.
      FrameLayout snackBarLayout = (FrameLayout) rootView;

      return new ViewCustomSnackbarBinding((FrameLayout) rootView, imageView24, messageSnackBar,
          snackBarLayout);
    }
    // imageView24 is looked up first, so if both children are missing only imageView24 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
