/*
 * Gives typed fields for the views of activity_story. inflate builds the layout unattached and
 * passes its root to bind. bind looks up eight children by id and constructs the binding only when
 * every one is found; otherwise it throws with the first missing id's resource name. Inside bind
 * the names are reversed: the parameter rootView is the layout root and the local rootView_ is the
 * card, the opposite of the fields.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.stories_progress_bar.StoriesProgressBar;

/**
 * Binding for activity_story. The layout has a view with the id rootView (the story card), so the
 * layout root is held in rootView_ and the public rootView is that card.
 */
public final class ActivityStoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field is a child card, not this view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final View bottomDimmerView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Found as a child of the layout root by the id rootView.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ViewPager2 storyPager;

  @NonNull
  public final StoriesProgressBar storyProgressBar;

  @NonNull
  public final View topDimmerView;

  private ActivityStoryBinding(@NonNull FrameLayout rootView_, @NonNull View bottomDimmerView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout contentFrameLayout,
      @NonNull LinearLayout headerLayout, @NonNull MaterialCardView rootView,
      @NonNull ViewPager2 storyPager, @NonNull StoriesProgressBar storyProgressBar,
      @NonNull View topDimmerView) {
    this.rootView_ = rootView_;
    this.bottomDimmerView = bottomDimmerView;
    this.closeButton = closeButton;
    this.contentFrameLayout = contentFrameLayout;
    this.headerLayout = headerLayout;
    this.rootView = rootView;
    this.storyPager = storyPager;
    this.storyProgressBar = storyProgressBar;
    this.topDimmerView = topDimmerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_story, parent, false);
    if (attachToParent) {
      // Added after inflation, so the root keeps the layout params the parent generated from the
      // XML.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing the message names the earliest.
      id = R.id.bottomDimmerView;
      View bottomDimmerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDimmerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentFrameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The card goes into the local rootView_, while the parameter rootView stays the layout root
      // that every search runs in.
      MaterialCardView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.storyPager;
      ViewPager2 storyPager = ViewBindings.findChildViewById(rootView, id);
      if (storyPager == null) {
        break missingId;
      }

      id = R.id.storyProgressBar;
      StoriesProgressBar storyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storyProgressBar == null) {
        break missingId;
      }

      id = R.id.topDimmerView;
      View topDimmerView = ViewBindings.findChildViewById(rootView, id);
      if (topDimmerView == null) {
        break missingId;
      }

      // The layout root, cast to FrameLayout here, goes first and the card second; swapped,
      // getRoot would return the card. A root that is not a FrameLayout throws ClassCastException.
      return new ActivityStoryBinding((FrameLayout) rootView, bottomDimmerView, closeButton,
          contentFrameLayout, headerLayout, rootView_, storyPager, storyProgressBar, topDimmerView);
    }
    // Reached only through a break, so id still holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
