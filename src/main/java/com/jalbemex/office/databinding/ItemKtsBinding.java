/*
 * Binds the item_kts layout, whose ConstraintLayout root also serves as the itemLayout field,
 * together with two text views. inflate builds the view tree and delegates to bind. bind looks up
 * only the two text views, since the root needs no lookup, and throws naming the first one it
 * cannot find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemKtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView ktsCheckView;

  @NonNull
  public final TextView ktsTitleView;

  private ItemKtsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView ktsCheckView, @NonNull TextView ktsTitleView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ktsCheckView = ktsCheckView;
    this.ktsTitleView = ktsTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_kts, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Only the two text lookups can leave this block early, and id then names whichever was
    // missing.
    missingId: {
      // itemLayout is the root itself, not a child, so it and getRoot() return the same object. A
      // root of another type fails this cast with ClassCastException before any lookup runs.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.ktsCheckView;
      TextView ktsCheckView = ViewBindings.findChildViewById(rootView, id);
      if (ktsCheckView == null) {
        break missingId;
      }

      id = R.id.ktsTitleView;
      TextView ktsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ktsTitleView == null) {
        break missingId;
      }

      return new ItemKtsBinding((ConstraintLayout) rootView, itemLayout, ktsCheckView, ktsTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
