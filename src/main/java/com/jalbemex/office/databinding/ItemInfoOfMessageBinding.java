/*
 * Wraps the item_info_of_message layout, giving typed access to its two text views and one image
 * view under a ConstraintLayout root. The inflate overloads inflate the layout and hand the result
 * to bind. bind looks up the three children by id and only then builds the binding, so every
 * instance holds all three views.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemInfoOfMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idObjectView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView selectView;

  private ItemInfoOfMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idObjectView, @NonNull TextView nameView, @NonNull ImageView selectView) {
    this.rootView = rootView;
    this.idObjectView = idObjectView;
    this.nameView = nameView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoOfMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the root is left without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoOfMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching happens below only when asked; in that case
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_info_of_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoOfMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Leaving this block early skips the constructor and reaches the throw, with id set to
    // whichever of the three lookups failed first.
    missingId: {
      id = R.id.idObjectView;
      TextView idObjectView = ViewBindings.findChildViewById(rootView, id);
      if (idObjectView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemInfoOfMessageBinding((ConstraintLayout) rootView, idObjectView, nameView,
          selectView);
    }
    // Resolves the failed id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
