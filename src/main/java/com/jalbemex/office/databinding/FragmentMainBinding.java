/*
 * Holds typed references to the views with ids in the fragment_main layout, so callers can reach
 * them without their own findViewById calls. Either inflate builds the view tree and passes its
 * root to bind, or a caller hands an existing tree straight to bind. bind looks each id up once,
 * in a fixed order, and either returns a fully filled instance or throws. mainToolbar,
 * securityView and securityViewSwipe are included sub-layouts: each is wrapped in its own binding
 * object, so their children are reached one level deeper. All references stay fixed for the life
 * of the instance and point into the same tree that getRoot returns.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

/**
 * Instances exist only after a successful bind, so every public field holds a non-null view from
 * the bound tree, and none is ever reassigned; the class keeps no other state.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final RecyclerView controlsList;

  @NonNull
  public final CardView facilityCard;

  @NonNull
  public final ImageView facilityImage;

  @NonNull
  public final TextView facilityStatusView;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final TextView loadTitleView;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A binding over an included layout rather than a view; its own fields reach the toolbar's
   * children.
   */
  @NonNull
  public final ToolbarMainBinding mainToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView sectionsCard;

  @NonNull
  public final LinearLayout securityControlLayout;

  /**
   * Both security fields are bindings over included layouts: each is found by id in this tree and
   * then bound on its own.
   */
  @NonNull
  public final ViewSecurityStatusCardsBinding securityView;

  @NonNull
  public final ViewSecurityStatusSwipeBinding securityViewSwipe;

  @NonNull
  public final RecyclerView storiesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperLayout;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView titleSecurityControlView;

  @NonNull
  public final RecyclerView zoneList;

  @NonNull
  public final ImageView zoneOpenView;

  @NonNull
  public final LinearLayout zonesLayout;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments as given with no
   * checks and relies on bind to have rejected nulls.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlsLayout, @NonNull RecyclerView controlsList,
      @NonNull CardView facilityCard, @NonNull ImageView facilityImage,
      @NonNull TextView facilityStatusView, @NonNull LinearLayout loadLayout,
      @NonNull TextView loadTitleView, @NonNull ConstraintLayout mainLayout,
      @NonNull ToolbarMainBinding mainToolbar, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull CardView sectionsCard,
      @NonNull LinearLayout securityControlLayout, @NonNull ViewSecurityStatusCardsBinding securityView,
      @NonNull ViewSecurityStatusSwipeBinding securityViewSwipe,
      @NonNull RecyclerView storiesRecyclerView, @NonNull SwipeRefreshLayout swiperLayout,
      @NonNull ImageView takePhotoButton, @NonNull TextView textView10,
      @NonNull TextView textView13, @NonNull TextView textView7,
      @NonNull TextView titleSecurityControlView, @NonNull RecyclerView zoneList,
      @NonNull ImageView zoneOpenView, @NonNull LinearLayout zonesLayout) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.controlsList = controlsList;
    this.facilityCard = facilityCard;
    this.facilityImage = facilityImage;
    this.facilityStatusView = facilityStatusView;
    this.loadLayout = loadLayout;
    this.loadTitleView = loadTitleView;
    this.mainLayout = mainLayout;
    this.mainToolbar = mainToolbar;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.sectionsCard = sectionsCard;
    this.securityControlLayout = securityControlLayout;
    this.securityView = securityView;
    this.securityViewSwipe = securityViewSwipe;
    this.storiesRecyclerView = storiesRecyclerView;
    this.swiperLayout = swiperLayout;
    this.takePhotoButton = takePhotoButton;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView7 = textView7;
    this.titleSecurityControlView = titleSecurityControlView;
    this.zoneList = zoneList;
    this.zoneOpenView = zoneOpenView;
    this.zonesLayout = zonesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
   * params from a container and stays detached.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the call returns the layout's own root, which
   * bind needs, rather than the parent; the parent still supplies layout params. Attaching is done
   * afterwards with addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of fragment_main: it is searched for every id
   * and cast to that type part-way through.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then names.
    int id;
    // Lookups run in field order and stop at the first null, so if both controlsLayout and
    // zoneList were absent, only controlsLayout would be reported.
    missingId: {
      id = R.id.controlsLayout;
      // findChildViewById searches below rootView, not rootView itself, and returns null instead
      // of throwing when the id is absent; a view of the wrong type fails here with a
      // ClassCastException.
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.controlsList;
      RecyclerView controlsList = ViewBindings.findChildViewById(rootView, id);
      if (controlsList == null) {
        break missingId;
      }

      id = R.id.facilityCard;
      CardView facilityCard = ViewBindings.findChildViewById(rootView, id);
      if (facilityCard == null) {
        break missingId;
      }

      id = R.id.facilityImage;
      ImageView facilityImage = ViewBindings.findChildViewById(rootView, id);
      if (facilityImage == null) {
        break missingId;
      }

      id = R.id.facilityStatusView;
      TextView facilityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (facilityStatusView == null) {
        break missingId;
      }

      id = R.id.loadLayout;
      LinearLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.loadTitleView;
      TextView loadTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loadTitleView == null) {
        break missingId;
      }

      // Not a lookup: findChildViewById never matches the root itself, so mainLayout is taken from
      // rootView. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before the remaining ids are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.mainToolbar;
      // Typed as a plain View because only the included layout's root is needed here; the next
      // step wraps it.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding as soon as it is found, before any of
      // the ids that follow are checked.
      ToolbarMainBinding binding_mainToolbar = ToolbarMainBinding.bind(mainToolbar);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sectionsCard;
      CardView sectionsCard = ViewBindings.findChildViewById(rootView, id);
      if (sectionsCard == null) {
        break missingId;
      }

      id = R.id.securityControlLayout;
      LinearLayout securityControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityControlLayout == null) {
        break missingId;
      }

      id = R.id.securityView;
      View securityView = ViewBindings.findChildViewById(rootView, id);
      if (securityView == null) {
        break missingId;
      }
      // Same pattern as mainToolbar: the view is found as a plain View and then wrapped by the
      // included layout's binding.
      ViewSecurityStatusCardsBinding binding_securityView = ViewSecurityStatusCardsBinding.bind(securityView);

      id = R.id.securityViewSwipe;
      View securityViewSwipe = ViewBindings.findChildViewById(rootView, id);
      if (securityViewSwipe == null) {
        break missingId;
      }
      ViewSecurityStatusSwipeBinding binding_securityViewSwipe = ViewSecurityStatusSwipeBinding.bind(securityViewSwipe);

      id = R.id.storiesRecyclerView;
      RecyclerView storiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.swiperLayout;
      SwipeRefreshLayout swiperLayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperLayout == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.titleSecurityControlView;
      TextView titleSecurityControlView = ViewBindings.findChildViewById(rootView, id);
      if (titleSecurityControlView == null) {
        break missingId;
      }

      id = R.id.zoneList;
      RecyclerView zoneList = ViewBindings.findChildViewById(rootView, id);
      if (zoneList == null) {
        break missingId;
      }

      id = R.id.zoneOpenView;
      ImageView zoneOpenView = ViewBindings.findChildViewById(rootView, id);
      if (zoneOpenView == null) {
        break missingId;
      }

      id = R.id.zonesLayout;
      LinearLayout zonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (zonesLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // mainLayout, and both are references to one object.
      return new FragmentMainBinding((ConstraintLayout) rootView, controlsLayout, controlsList,
          facilityCard, facilityImage, facilityStatusView, loadLayout, loadTitleView,
          mainLayout, binding_mainToolbar, nestedScrollView, progressBar, sectionsCard,
          securityControlLayout, binding_securityView, binding_securityViewSwipe,
          storiesRecyclerView, swiperLayout, takePhotoButton, textView10, textView13, textView7,
          titleSecurityControlView, zoneList, zoneOpenView, zonesLayout);
    }
    // Reached only through break missingId. getResourceName gives "package:type/entry", e.g.
    // "Missing required view with ID: com.jalbemex.office:id/zoneList".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // that wants to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
