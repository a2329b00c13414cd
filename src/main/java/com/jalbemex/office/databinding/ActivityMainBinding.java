/*
 * Gives typed fields for the views of the activity_main layout. inflate builds the layout and
 * hands its root to bind. bind looks up each required child by id, wraps the
 * outOfInternetContainer child in its own OutOfInternetViewBinding, and constructs the binding
 * only when all four children are found. A missing child makes bind throw with that view's
 * resource name, so dropping or renaming one of these ids in the layout fails at bind time.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.CustomSnackBar;

/**
 * Binding for activity_main. MainActivity binds it through the root's id activityContainer, so the
 * root is exposed under that name as well.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityContainer;

  @NonNull
  public final CustomSnackBar alarmSnackBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * A nested binding rather than a view, built by bind from the child whose id is
   * outOfInternetContainer.
   */
  @NonNull
  public final OutOfInternetViewBinding outOfInternetContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityContainer, @NonNull CustomSnackBar alarmSnackBar,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull OutOfInternetViewBinding outOfInternetContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.alarmSnackBar = alarmSnackBar;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainerView = fragmentContainerView;
    this.outOfInternetContainer = outOfInternetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Added after inflating against the parent, so the root keeps the layout params that parent
      // generated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Labels have their own namespace, so this label and the later String missingId do not clash.
    missingId: {
      // The root is the activityContainer view itself, so it is cast rather than looked up; a root
      // of another type throws ClassCastException before any child search.
      ConstraintLayout activityContainer = (ConstraintLayout) rootView;

      // Ids are checked in this order, so when several are missing the message names the earliest
      // one.
      id = R.id.alarmSnackBar;
      CustomSnackBar alarmSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (alarmSnackBar == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.outOfInternetContainer;
      View outOfInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (outOfInternetContainer == null) {
        break missingId;
      }
      OutOfInternetViewBinding binding_outOfInternetContainer = OutOfInternetViewBinding.bind(outOfInternetContainer);

      return new ActivityMainBinding((ConstraintLayout) rootView, activityContainer, alarmSnackBar,
          bottomNavigationView, fragmentContainerView, binding_outOfInternetContainer);
    }
    // Reached only through a break, so id still holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
