/*
 * Holds typed references to the view_security_status_swipe layout: a CardView root, twelve
 * ImageViews, a SwitchCompat and a TextView. Both inflate methods route through bind. bind looks
 * up all fourteen children one after another and returns an instance only when every one is found.
 * The first missing id is turned into its resource name for the exception.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ViewSecurityStatusSwipeBinding implements ViewBinding {
  /**
   * The same CardView as securityViewSwipeLayout; bind passes the root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowSwipe;

  @NonNull
  public final ImageView iconLockOffSwipe;

  @NonNull
  public final ImageView iconLockOnSwipe;

  /**
   * The numbered image fields follow the string order of their names, so imageView8 comes after
   * imageView18 in the fields, the constructor and the lookups.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final CardView securityViewSwipeLayout;

  @NonNull
  public final SwitchCompat switchSecurity;

  @NonNull
  public final TextView titleSecurityControlView;

  /**
   * Twelve consecutive parameters are ImageViews, so the compiler cannot catch a swapped pair; the
   * call in bind must keep this exact order.
   */
  private ViewSecurityStatusSwipeBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowSwipe, @NonNull ImageView iconLockOffSwipe,
      @NonNull ImageView iconLockOnSwipe, @NonNull ImageView imageView10,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull ImageView imageView17,
      @NonNull ImageView imageView18, @NonNull ImageView imageView8,
      @NonNull CardView securityViewSwipeLayout, @NonNull SwitchCompat switchSecurity,
      @NonNull TextView titleSecurityControlView) {
    this.rootView = rootView;
    this.arrowSwipe = arrowSwipe;
    this.iconLockOffSwipe = iconLockOffSwipe;
    this.iconLockOnSwipe = iconLockOnSwipe;
    this.imageView10 = imageView10;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView8 = imageView8;
    this.securityViewSwipeLayout = securityViewSwipeLayout;
    this.switchSecurity = switchSecurity;
    this.titleSecurityControlView = titleSecurityControlView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecurityStatusSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecurityStatusSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the CardView root rather than the parent; parent
    // only shapes layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.view_security_status_swipe, parent, false);
    // A null parent with attachToParent true is not allowed, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecurityStatusSwipeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // Every lookup sets id before searching, so a break always leaves id equal to the view that
      // was not found.
      id = R.id.arrowSwipe;
      ImageView arrowSwipe = ViewBindings.findChildViewById(rootView, id);
      if (arrowSwipe == null) {
        break missingId;
      }

      id = R.id.iconLockOffSwipe;
      ImageView iconLockOffSwipe = ViewBindings.findChildViewById(rootView, id);
      if (iconLockOffSwipe == null) {
        break missingId;
      }

      id = R.id.iconLockOnSwipe;
      ImageView iconLockOnSwipe = ViewBindings.findChildViewById(rootView, id);
      if (iconLockOnSwipe == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // The root serves as securityViewSwipeLayout without a lookup; it is cast without a check,
      // so a root that is not a CardView fails with ClassCastException rather than the
      // missing-view error.
      CardView securityViewSwipeLayout = (CardView) rootView;

      id = R.id.switchSecurity;
      SwitchCompat switchSecurity = ViewBindings.findChildViewById(rootView, id);
      if (switchSecurity == null) {
        break missingId;
      }

      id = R.id.titleSecurityControlView;
      TextView titleSecurityControlView = ViewBindings.findChildViewById(rootView, id);
      if (titleSecurityControlView == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups return non-null views, so no constructor argument
      // is null.
      return new ViewSecurityStatusSwipeBinding((CardView) rootView, arrowSwipe, iconLockOffSwipe,
          iconLockOnSwipe, imageView10, imageView12, imageView13, imageView14, imageView15,
          imageView16, imageView17, imageView18, imageView8, securityViewSwipeLayout, switchSecurity,
          titleSecurityControlView);
    }
    // For example, if imageView13 and switchSecurity are both absent, imageView13 is checked first
    // and is the id named; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
