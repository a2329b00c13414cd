/*
 * Binds the item_contact layout, a LinearLayout root with two TextViews. inflate builds the tree
 * and passes its root to bind. bind exposes the root as contactLayout and looks up the two
 * children, returning a complete binding or throwing with the name of the first missing id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind obtains it by casting, not by lookup.
   */
  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView townView;

  private ItemContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactLayout, @NonNull TextView phoneView,
      @NonNull TextView townView) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.phoneView = phoneView;
    this.townView = townView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that bind receives the layout root; a parent must be given whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs first, before any id is stored. It never breaks out of the block, and each
      // break follows an id assignment, so id is set whenever the code after the block reads it.
      LinearLayout contactLayout = (LinearLayout) rootView;

      // phoneView is checked before townView, so with both absent the message names phoneView.
      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.townView;
      TextView townView = ViewBindings.findChildViewById(rootView, id);
      if (townView == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, contactLayout, phoneView, townView);
    }
    // id holds the lookup that found nothing, turned into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
