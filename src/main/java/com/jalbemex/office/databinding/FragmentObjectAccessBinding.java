/*
 * Collects the views of the fragment_object_access layout, which has a ConstraintLayout root, into
 * typed final fields. inflate creates the tree and passes its root to bind. bind finds seven ids
 * one by one, stops at the first absent one, and builds the instance only when all are present.
 * Callers then reach the button, toolbar, list, progress bar and the other views through these
 * fields without searching the tree again.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

/**
 * Every public field is final and non-null once an instance exists, since only bind calls the
 * constructor, and only after all seven lookups succeed.
 */
public final class FragmentObjectAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addPersonButton;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final LinearLayoutCompat emptyPersonsLayout;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final RecyclerView personsAccessList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private and unchecked; it relies on bind to have excluded nulls.
   */
  private FragmentObjectAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addPersonButton, @NonNull DeltaToolbar deltaToolbar,
      @NonNull LinearLayoutCompat emptyPersonsLayout, @NonNull ImageView imageView11,
      @NonNull TextView infoView, @NonNull RecyclerView personsAccessList,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addPersonButton = addPersonButton;
    this.deltaToolbar = deltaToolbar;
    this.emptyPersonsLayout = emptyPersonsLayout;
    this.imageView11 = imageView11;
    this.infoView = infoView;
    this.personsAccessList = personsAccessList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind gets the ConstraintLayout root; attaching is a separate
   * addView that runs only when attachToParent is true and then requires a non-null parent.
   */
  @NonNull
  public static FragmentObjectAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_object_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout of fragment_object_access. findChildViewById searches
   * only below it, and the cast to ConstraintLayout comes after all seven lookups, so a root of
   * the wrong type fails with ClassCastException only then.
   */
  @NonNull
  public static FragmentObjectAccessBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still names the lookup that failed.
    int id;
    missingId: {
      id = R.id.addPersonButton;
      MaterialButton addPersonButton = ViewBindings.findChildViewById(rootView, id);
      if (addPersonButton == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.emptyPersonsLayout;
      LinearLayoutCompat emptyPersonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPersonsLayout == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.personsAccessList;
      RecyclerView personsAccessList = ViewBindings.findChildViewById(rootView, id);
      if (personsAccessList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new FragmentObjectAccessBinding((ConstraintLayout) rootView, addPersonButton,
          deltaToolbar, emptyPersonsLayout, imageView11, infoView, personsAccessList,
          progressBar);
    }
    // Only the first missing id in lookup order is reported, e.g. "Missing required view with ID:
    // com.jalbemex.office:id/infoView".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
