/*
 * Binds the item_list layout: a FrameLayout root holding a RecyclerView and a MaterialButton. The
 * root is also exposed as scrollView, so scrollView and getRoot() refer to one view. Callers reach
 * bind through either inflate overload, or call it directly on a view they inflated themselves.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final MaterialButton writeToUsButton;

  private ItemListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull FrameLayout scrollView, @NonNull MaterialButton writeToUsButton) {
    this.rootView = rootView;
    this.list = list;
    this.scrollView = scrollView;
    this.writeToUsButton = writeToUsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // If list is absent the block exits with id still R.id.list, and writeToUsButton is never
      // looked up.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup happens here: scrollView is the root cast to FrameLayout, so it cannot be
      // missing and id is left unchanged. A non-FrameLayout root throws ClassCastException.
      FrameLayout scrollView = (FrameLayout) rootView;

      id = R.id.writeToUsButton;
      MaterialButton writeToUsButton = ViewBindings.findChildViewById(rootView, id);
      if (writeToUsButton == null) {
        break missingId;
      }

      return new ItemListBinding((FrameLayout) rootView, list, scrollView, writeToUsButton);
    }
    // Reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
