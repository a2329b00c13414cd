/*
 * Binds the toolbar_main layout: a nested facility layout, an image, a settings button and a title
 * text view, all under a ConstraintLayout root. Both inflate overloads produce the tree and pass
 * it to bind, which resolves the four children in order. A returned holder has every field set; a
 * missing child ends in an exception instead.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This child is found below the root and is a different view from the ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout facilityLayout;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final TextView title;

  private ToolbarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout facilityLayout, @NonNull ImageView imageView4,
      @NonNull ImageButton settingsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.facilityLayout = facilityLayout;
    this.imageView4 = imageView4;
    this.settingsButton = settingsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The root is attached below when requested,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the return while id still names that view. For
    // example, if settingsButton is absent, the message reports settingsButton, and title is never
    // checked.
    missingId: {
      id = R.id.facilityLayout;
      ConstraintLayout facilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityLayout == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ToolbarMainBinding((ConstraintLayout) rootView, facilityLayout, imageView4,
          settingsButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
