/*
 * Wraps the item_reason layout so callers reach its icon image, reason text and root
 * ConstraintLayout through typed fields. inflate builds the tree and calls bind. bind finds the
 * two children by id and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconChoiceView;

  @NonNull
  public final ConstraintLayout reasonItemLayout;

  @NonNull
  public final TextView reasonView;

  private ItemReasonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconChoiceView,
      @NonNull ConstraintLayout reasonItemLayout, @NonNull TextView reasonView) {
    this.rootView = rootView;
    this.iconChoiceView = iconChoiceView;
    this.reasonItemLayout = reasonItemLayout;
    this.reasonView = reasonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching happens below. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iconChoiceView;
      ImageView iconChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (iconChoiceView == null) {
        break missingId;
      }

      // reasonItemLayout is the root view itself, taken by cast instead of by lookup, so it and
      // getRoot refer to the same object; findChildViewById searches below the root, so a lookup
      // of the root's own id would not find it. No id is set at this step, so a failure on
      // reasonView still reports reasonView.
      ConstraintLayout reasonItemLayout = (ConstraintLayout) rootView;

      id = R.id.reasonView;
      TextView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      return new ItemReasonBinding((ConstraintLayout) rootView, iconChoiceView, reasonItemLayout,
          reasonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
