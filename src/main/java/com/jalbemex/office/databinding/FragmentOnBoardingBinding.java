/*
 * Binds the onboarding views: a ViewPager2, four ImageView step markers, a title and a resume
 * button, all under a LinearLayout root. Inflation is handed to bind, which finds the seven
 * children in alphabetical order of field name rather than in step order. It constructs the
 * binding only if all seven are present, and a missing one raises an exception naming its id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import com.jalbemex.office.R;

/**
 * Binding for fragment_on_boarding: the pager, its four step dots and the resume button.
 */
public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or callback is set here; the pager is exposed exactly as inflated.
   */
  @NonNull
  public final ViewPager2 onBoardingViewPager;

  @NonNull
  public final MaterialButton resumeButton;

  /**
   * The four markers are distinct ImageViews, declared one per step but resolved in bind in the
   * order four, one, three, two.
   */
  @NonNull
  public final ImageView stepFourView;

  @NonNull
  public final ImageView stepOneView;

  @NonNull
  public final ImageView stepThreeView;

  @NonNull
  public final ImageView stepTwoView;

  @NonNull
  public final TextView titleOnBoardingView;

  private FragmentOnBoardingBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 onBoardingViewPager, @NonNull MaterialButton resumeButton,
      @NonNull ImageView stepFourView, @NonNull ImageView stepOneView,
      @NonNull ImageView stepThreeView, @NonNull ImageView stepTwoView,
      @NonNull TextView titleOnBoardingView) {
    this.rootView = rootView;
    this.onBoardingViewPager = onBoardingViewPager;
    this.resumeButton = resumeButton;
    this.stepFourView = stepFourView;
    this.stepOneView = stepOneView;
    this.stepThreeView = stepThreeView;
    this.stepTwoView = stepTwoView;
    this.titleOnBoardingView = titleOnBoardingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      // The view is added only on request and only after inflation, so it joins parent at most
      // once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.onBoardingViewPager;
      ViewPager2 onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      MaterialButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      // stepFourView is looked up before stepOneView; if both are missing, the message names
      // stepFourView.
      id = R.id.stepFourView;
      ImageView stepFourView = ViewBindings.findChildViewById(rootView, id);
      if (stepFourView == null) {
        break missingId;
      }

      id = R.id.stepOneView;
      ImageView stepOneView = ViewBindings.findChildViewById(rootView, id);
      if (stepOneView == null) {
        break missingId;
      }

      id = R.id.stepThreeView;
      ImageView stepThreeView = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeView == null) {
        break missingId;
      }

      id = R.id.stepTwoView;
      ImageView stepTwoView = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoView == null) {
        break missingId;
      }

      id = R.id.titleOnBoardingView;
      TextView titleOnBoardingView = ViewBindings.findChildViewById(rootView, id);
      if (titleOnBoardingView == null) {
        break missingId;
      }

      // The seven found views go to the constructor in its parameter order, which matches the
      // lookup order above; the root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentOnBoardingBinding((LinearLayout) rootView, onBoardingViewPager,
          resumeButton, stepFourView, stepOneView, stepThreeView, stepTwoView, titleOnBoardingView);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
