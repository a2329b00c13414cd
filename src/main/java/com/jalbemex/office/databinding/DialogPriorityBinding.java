/*
 * Holds the views of the dialog_priority layout: a LinearLayout root, an ImageView named iconClose
 * and a RecyclerView named priorityList. inflate builds the tree and passes its root to bind. bind
 * looks up iconClose first and priorityList second and returns a holder only when both exist.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView priorityList;

  private DialogPriorityBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconClose,
      @NonNull RecyclerView priorityList) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.priorityList = priorityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, which leaves the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriorityBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id tried last, so a break leaves the missing one for the message below. A
    // layout without either child reports iconClose, since it is tried first.
    missingId: {
      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.priorityList;
      RecyclerView priorityList = ViewBindings.findChildViewById(rootView, id);
      if (priorityList == null) {
        break missingId;
      }

      return new DialogPriorityBinding((LinearLayout) rootView, iconClose, priorityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
