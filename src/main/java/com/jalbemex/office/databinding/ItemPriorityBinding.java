/*
 * Wraps the item_priority layout. bind finds the chosen icon, the priority text and the separator
 * under a LinearLayout root, and exposes that root both through getRoot and as priorityLayout.
 * inflate builds the tree and hands it to bind, and a missing child ends in a NullPointerException
 * that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chosenView;

  /**
   * Same object as rootView, because bind takes the root by a cast rather than by id.
   */
  @NonNull
  public final LinearLayout priorityLayout;

  @NonNull
  public final TextView priorityView;

  @NonNull
  public final View separator;

  private ItemPriorityBinding(@NonNull LinearLayout rootView, @NonNull ImageView chosenView,
      @NonNull LinearLayout priorityLayout, @NonNull TextView priorityView,
      @NonNull View separator) {
    this.rootView = rootView;
    this.chosenView = chosenView;
    this.priorityLayout = priorityLayout;
    this.priorityView = priorityView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // attaching happens only through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriorityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if chosenView is found but priorityView is not, the
    // error names priorityView.
    missingId: {
      id = R.id.chosenView;
      ImageView chosenView = ViewBindings.findChildViewById(rootView, id);
      if (chosenView == null) {
        break missingId;
      }

      LinearLayout priorityLayout = (LinearLayout) rootView;

      id = R.id.priorityView;
      TextView priorityView = ViewBindings.findChildViewById(rootView, id);
      if (priorityView == null) {
        break missingId;
      }

      id = R.id.separator;
      // Held as a plain View, so any view class with this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemPriorityBinding((LinearLayout) rootView, chosenView, priorityLayout,
          priorityView, separator);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
