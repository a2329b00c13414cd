/*
 * Holds typed references to the view_dialog_toolbar layout: the FrameLayout root, an ImageButton
 * and a TextView. Inflating goes through the three-argument inflate and ends in bind, which
 * requires both children and builds the instance only when it finds them.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ViewDialogToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton iconClose;

  @NonNull
  public final TextView titleView;

  private ViewDialogToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton iconClose,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here; attaching is left to the explicit
    // addView, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.view_dialog_toolbar, parent, false);
    // attachToParent true with a null parent is not allowed, as addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogToolbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.iconClose;
      ImageButton iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new ViewDialogToolbarBinding((FrameLayout) rootView, iconClose, titleView);
    }
    // id names the first missing child, with iconClose checked before titleView, given as its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
