/*
 * Gives typed access to the views of the fragment_more layout, whose root is a NestedScrollView.
 * inflate creates the tree and hands its root to bind. bind then looks up thirteen ids in a fixed
 * order and either returns an instance with all of them filled or throws, naming the first id it
 * could not find. The instance holds nothing but these references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All thirteen public references are final and non-null once an instance exists, because the
 * private constructor is reached only from bind after every lookup has succeeded.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addObjectView;

  @NonNull
  public final TextView buildView;

  @NonNull
  public final TextView documentsView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView moreAddVideoView;

  @NonNull
  public final TextView moreBuyView;

  @NonNull
  public final TextView moreDiscountView;

  @NonNull
  public final TextView moreServiceControlView;

  /**
   * profileCard comes from the Material components library and userIconView from the
   * circleimageview library; bind expects views of those types at these ids.
   */
  @NonNull
  public final MaterialCardView profileCard;

  @NonNull
  public final TextView reviewView;

  @NonNull
  public final CircleImageView userIconView;

  /**
   * Stores the references without checking them; nulls are kept out only by bind.
   */
  private FragmentMoreBinding(@NonNull NestedScrollView rootView, @NonNull TextView addObjectView,
      @NonNull TextView buildView, @NonNull TextView documentsView, @NonNull TextView emailView,
      @NonNull ImageView imageView22, @NonNull LinearLayout linearLayout4,
      @NonNull TextView moreAddVideoView, @NonNull TextView moreBuyView,
      @NonNull TextView moreDiscountView, @NonNull TextView moreServiceControlView,
      @NonNull MaterialCardView profileCard, @NonNull TextView reviewView,
      @NonNull CircleImageView userIconView) {
    this.rootView = rootView;
    this.addObjectView = addObjectView;
    this.buildView = buildView;
    this.documentsView = documentsView;
    this.emailView = emailView;
    this.imageView22 = imageView22;
    this.linearLayout4 = linearLayout4;
    this.moreAddVideoView = moreAddVideoView;
    this.moreBuyView = moreBuyView;
    this.moreDiscountView = moreDiscountView;
    this.moreServiceControlView = moreServiceControlView;
    this.profileCard = profileCard;
    this.reviewView = reviewView;
    this.userIconView = userIconView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params and is never attached during inflation, so bind
   * receives the NestedScrollView itself. When attaching is requested, a separate addView does it,
   * and that needs a non-null parent.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView of fragment_more. Its descendants are searched for each
   * id, but the cast to NestedScrollView happens only when the instance is built, so a root of
   * another type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing id after a break.
    int id;
    missingId: {
      id = R.id.addObjectView;
      // Returns null for an absent id; a view of the wrong type with this id fails with
      // ClassCastException at this assignment.
      TextView addObjectView = ViewBindings.findChildViewById(rootView, id);
      if (addObjectView == null) {
        break missingId;
      }

      id = R.id.buildView;
      TextView buildView = ViewBindings.findChildViewById(rootView, id);
      if (buildView == null) {
        break missingId;
      }

      id = R.id.documentsView;
      TextView documentsView = ViewBindings.findChildViewById(rootView, id);
      if (documentsView == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.moreAddVideoView;
      TextView moreAddVideoView = ViewBindings.findChildViewById(rootView, id);
      if (moreAddVideoView == null) {
        break missingId;
      }

      id = R.id.moreBuyView;
      TextView moreBuyView = ViewBindings.findChildViewById(rootView, id);
      if (moreBuyView == null) {
        break missingId;
      }

      id = R.id.moreDiscountView;
      TextView moreDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (moreDiscountView == null) {
        break missingId;
      }

      id = R.id.moreServiceControlView;
      TextView moreServiceControlView = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceControlView == null) {
        break missingId;
      }

      id = R.id.profileCard;
      MaterialCardView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.reviewView;
      TextView reviewView = ViewBindings.findChildViewById(rootView, id);
      if (reviewView == null) {
        break missingId;
      }

      id = R.id.userIconView;
      CircleImageView userIconView = ViewBindings.findChildViewById(rootView, id);
      if (userIconView == null) {
        break missingId;
      }

      // Reached only if all thirteen lookups found a view.
      return new FragmentMoreBinding((NestedScrollView) rootView, addObjectView, buildView,
          documentsView, emailView, imageView22, linearLayout4, moreAddVideoView,
          moreBuyView, moreDiscountView, moreServiceControlView, profileCard, reviewView,
          userIconView);
    }
    // Only the first missing id is named, e.g. "Missing required view with ID:
    // com.jalbemex.office:id/reviewView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
