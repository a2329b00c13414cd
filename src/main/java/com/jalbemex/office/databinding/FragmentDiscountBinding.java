/*
 * Binds the fragment_discount layout, whose ConstraintLayout root holds a DeltaToolbar, a discount
 * list and a progress bar. inflate builds the views and always finishes in bind. bind looks up the
 * three children in order and throws a NullPointerException carrying the resource name of the
 * first absent one, so a returned binding has no null fields.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentDiscountBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns the concrete type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final RecyclerView discountList;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeltaToolbar deltaToolbar, @NonNull RecyclerView discountList,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.deltaToolbar = deltaToolbar;
    this.discountList = discountList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params; attaching, if asked for, happens
    // through addView right after.
    View root = inflater.inflate(R.layout.fragment_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.discountList;
      RecyclerView discountList = ViewBindings.findChildViewById(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      // R.id.progressBar is also bound by the commands and document bindings. The lookup is
      // confined to views under this rootView, so only this layout's bar is bound.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentDiscountBinding((ConstraintLayout) rootView, deltaToolbar, discountList,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
