/*
 * Holds typed references to the views of the fragment_support_faq layout under a ConstraintLayout
 * root: a DeltaToolbar, a ProgressBar, a plain View named tabIndicatorView, a TabLayout and a
 * ViewPager2. Both inflate overloads delegate to bind. bind resolves each id in turn and builds
 * the binding only after the last lookup succeeds. The first missing id ends the lookups with a
 * NullPointerException that names it.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentSupportFaqBinding implements ViewBinding {
  /**
   * Set from the root passed to bind, which must be a ConstraintLayout for the cast there to
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed only as View, so any widget under this id binds without a cast failure, and callers get
   * only View methods through this field.
   */
  @NonNull
  public final View tabIndicatorView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSupportFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeltaToolbar deltaToolbar, @NonNull ProgressBar progressBar,
      @NonNull View tabIndicatorView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.deltaToolbar = deltaToolbar;
    this.progressBar = progressBar;
    this.tabIndicatorView = tabIndicatorView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root for bind; parent, if given, supplies only
    // layout parameters until the attach step below.
    View root = inflater.inflate(R.layout.fragment_support_faq, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportFaqBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabIndicatorView;
      // With the plain View type, this lookup can fail only when the id is absent, never because
      // of the widget's class.
      View tabIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSupportFaqBinding((ConstraintLayout) rootView, deltaToolbar, progressBar,
          tabIndicatorView, tabLayout, viewPager);
    }
    // id still holds the failed lookup's value, so the message names that view; if viewPager is
    // missing, it ends in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
