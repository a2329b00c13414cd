/*
 * Binds the out_of_internet_view layout: an image, a close button, two text views, and the root
 * layout, which is also exposed under a second name. Both inflate overloads pass the tree to bind.
 * bind checks the four looked-up children in order and throws on the first one that is absent, so
 * it returns only a fully resolved holder.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class OutOfInternetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialButton outOfInternetCloseButton;

  /**
   * This is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout outOfInternetLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView titleView;

  private OutOfInternetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull MaterialButton outOfInternetCloseButton,
      @NonNull ConstraintLayout outOfInternetLayout, @NonNull TextView textView3,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.outOfInternetCloseButton = outOfInternetCloseButton;
    this.outOfInternetLayout = outOfInternetLayout;
    this.textView3 = textView3;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutOfInternetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfInternetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards lets the root take layout
    // params from parent, while attachment follows the caller's flag.
    View root = inflater.inflate(R.layout.out_of_internet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because both the cast for outOfInternetLayout and the
   * cast in the constructor call rely on it.
   */
  @NonNull
  public static OutOfInternetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.outOfInternetCloseButton;
      MaterialButton outOfInternetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (outOfInternetCloseButton == null) {
        break missingId;
      }

      // This field is taken from rootView instead of being looked up, so it has no missing-view
      // check. The cast runs before textView3 is checked, so a root of the wrong type fails with a
      // cast error even when later views are absent.
      ConstraintLayout outOfInternetLayout = (ConstraintLayout) rootView;

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new OutOfInternetViewBinding((ConstraintLayout) rootView, imageView3,
          outOfInternetCloseButton, outOfInternetLayout, textView3, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
