/*
 * Holds typed references to the five children of the fragment_support_contact layout under a
 * FrameLayout root: a MaterialCardView, a TextView, a RecyclerView, an ImageView and a
 * ProgressBar. Inflating and binding both funnel into bind. bind checks the ids in declaration
 * order and builds an instance only when all five views are present. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class FragmentSupportContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView actualContractCard;

  @NonNull
  public final TextView actualPhone;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSupportContactBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView actualContractCard, @NonNull TextView actualPhone,
      @NonNull RecyclerView contactList, @NonNull ImageView imageView23,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actualContractCard = actualContractCard;
    this.actualPhone = actualPhone;
    this.contactList = contactList;
    this.imageView23 = imageView23;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the layout root, not the parent, reaches bind;
    // parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.fragment_support_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actualContractCard;
      MaterialCardView actualContractCard = ViewBindings.findChildViewById(rootView, id);
      if (actualContractCard == null) {
        break missingId;
      }

      id = R.id.actualPhone;
      TextView actualPhone = ViewBindings.findChildViewById(rootView, id);
      if (actualPhone == null) {
        break missingId;
      }

      id = R.id.contactList;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.imageView23;
      // The view under this id must be an ImageView, or the assignment throws ClassCastException
      // rather than breaking out of the block.
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // An instance is built only here, after all five lookups succeeded; a root that is not a
      // FrameLayout fails this cast.
      return new FragmentSupportContactBinding((FrameLayout) rootView, actualContractCard,
          actualPhone, contactList, imageView23, progressBar);
    }
    // id holds the first missing view's id; with contactList absent, for example, the message ends
    // in id/contactList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
