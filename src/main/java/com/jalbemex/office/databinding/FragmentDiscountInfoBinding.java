/*
 * Binds the fragment_discount_info layout: a DeltaToolbar, an image view, a title text view, an
 * info text view and a MaterialButton, all under a ConstraintLayout root. inflate always routes
 * through bind. bind resolves the five views in the order toolbar, image, info, button, title, and
 * that order decides which id is named when several are missing. A binding is only returned once
 * every view is found, so all public fields are non-null.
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
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentDiscountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final ImageView imageDiscountView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final TextView titleDiscountView;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private FragmentDiscountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeltaToolbar deltaToolbar, @NonNull ImageView imageDiscountView,
      @NonNull TextView infoView, @NonNull MaterialButton moreButton,
      @NonNull TextView titleDiscountView) {
    this.rootView = rootView;
    this.deltaToolbar = deltaToolbar;
    this.imageDiscountView = imageDiscountView;
    this.infoView = infoView;
    this.moreButton = moreButton;
    this.titleDiscountView = titleDiscountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if both infoView and titleDiscountView are missing, the infoView lookup fails
    // first, id stays R.id.infoView, and only that name is reported.
    missingId: {
      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.imageDiscountView;
      ImageView imageDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (imageDiscountView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.moreButton;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleDiscountView;
      TextView titleDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscountView == null) {
        break missingId;
      }

      // All five lookups succeeded. The root is cast to ConstraintLayout, which fails with
      // ClassCastException for any other root type.
      return new FragmentDiscountInfoBinding((ConstraintLayout) rootView, deltaToolbar,
          imageDiscountView, infoView, moreButton, titleDiscountView);
    }
    // Resolves the failing id to its full resource name; a NullPointerException is thrown instead
    // of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
