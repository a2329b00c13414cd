/*
 * Wraps the item_period layout, a SwipeLayout root holding constraint, linear and frame layouts,
 * edit and delete freeze image buttons, and text, icon and card views. inflate builds the tree and
 * passes the root to bind. bind resolves ten children by id in a fixed order, takes the root
 * itself as swipeLayout, and builds the binding only when all ten are found. The first id that
 * resolves to nothing is turned into its resource name and thrown in a NullPointerException, so
 * callers never see a partly filled binding.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;
import com.zerobranch.layout.SwipeLayout;

public final class ItemPeriodBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout, so getRoot returns the swipe container without the caller needing a
   * cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageButton deleteFreezeButton;

  @NonNull
  public final ImageButton editFreezeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView periodView;

  @NonNull
  public final MaterialCardView serviceStopCard;

  @NonNull
  public final LinearLayout subLayout;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it among the
   * children.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final FrameLayout templateContentLayout;

  /**
   * Private, so only bind constructs it, and each argument has already been checked for null.
   */
  private ItemPeriodBinding(@NonNull SwipeLayout rootView, @NonNull TextView dateView,
      @NonNull ImageButton deleteFreezeButton, @NonNull ImageButton editFreezeButton,
      @NonNull ImageView iconView, @NonNull TextView infoView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView periodView,
      @NonNull MaterialCardView serviceStopCard, @NonNull LinearLayout subLayout,
      @NonNull SwipeLayout swipeLayout, @NonNull FrameLayout templateContentLayout) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.deleteFreezeButton = deleteFreezeButton;
    this.editFreezeButton = editFreezeButton;
    this.iconView = iconView;
    this.infoView = infoView;
    this.mainLayout = mainLayout;
    this.periodView = periodView;
    this.serviceStopCard = serviceStopCard;
    this.subLayout = subLayout;
    this.swipeLayout = swipeLayout;
    this.templateContentLayout = templateContentLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the failed view. For
    // example, with dateView found and deleteFreezeButton absent, the message names
    // deleteFreezeButton.
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.deleteFreezeButton;
      ImageButton deleteFreezeButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFreezeButton == null) {
        break missingId;
      }

      id = R.id.editFreezeButton;
      ImageButton editFreezeButton = ViewBindings.findChildViewById(rootView, id);
      if (editFreezeButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // Assigning to a ConstraintLayout fixes the inferred type, so a view of another class with
      // this id throws ClassCastException.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.periodView;
      TextView periodView = ViewBindings.findChildViewById(rootView, id);
      if (periodView == null) {
        break missingId;
      }

      id = R.id.serviceStopCard;
      MaterialCardView serviceStopCard = ViewBindings.findChildViewById(rootView, id);
      if (serviceStopCard == null) {
        break missingId;
      }

      id = R.id.subLayout;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      // This cast sits between lookups but sets no id; a root that is not a SwipeLayout fails with
      // ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.templateContentLayout;
      FrameLayout templateContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateContentLayout == null) {
        break missingId;
      }

      return new ItemPeriodBinding((SwipeLayout) rootView, dateView, deleteFreezeButton,
          editFreezeButton, iconView, infoView, mainLayout, periodView, serviceStopCard, subLayout,
          swipeLayout, templateContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
