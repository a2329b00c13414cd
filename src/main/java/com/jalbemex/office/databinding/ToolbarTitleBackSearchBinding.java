/*
 * Binds the toolbar_title_back_search layout: a back button, a search button and a title text
 * view, under a ConstraintLayout root that is also exposed as toolbarRoot. bind resolves the three
 * children in order and, once all are found, reuses the root for the toolbarRoot field. The
 * constructor keeps everything in final fields.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ToolbarTitleBackSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final TextView titleView;

  /**
   * This is not a separate child; it holds the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout toolbarRoot;

  private ToolbarTitleBackSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton searchButton,
      @NonNull TextView titleView, @NonNull ConstraintLayout toolbarRoot) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.titleView = titleView;
    this.toolbarRoot = toolbarRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBackSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleBackSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, and the root is added to it only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.toolbar_title_back_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleBackSearchBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both buttons are present but titleView is absent, the block is left with id
    // set to titleView, and that name appears in the exception.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only the cast checks this value, because the root is not searched for its own id.
      ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

      return new ToolbarTitleBackSearchBinding((ConstraintLayout) rootView, backButton,
          searchButton, titleView, toolbarRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
