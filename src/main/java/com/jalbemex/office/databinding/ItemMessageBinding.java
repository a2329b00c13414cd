/*
 * Binds the item_message layout: a ConstraintLayout root with three text views and an image view.
 * The root is stored twice, as the private rootView returned by getRoot and as the public
 * messageLayout field. The inflate overloads produce the tree and pass it to bind. bind checks
 * each child by id and builds the binding only when all four are present.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView unreadView;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateView,
      @NonNull TextView infoView, @NonNull ConstraintLayout messageLayout,
      @NonNull TextView titleView, @NonNull ImageView unreadView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.infoView = infoView;
    this.messageLayout = messageLayout;
    this.titleView = titleView;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // The block is left as soon as a lookup returns null, with id holding that lookup's id, and
    // control falls through to the throw.
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // messageLayout comes from a cast of the root rather than a lookup, so it cannot fail the
      // null check and does not change id. A failure in a later lookup still reports the right id.
      ConstraintLayout messageLayout = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unreadView;
      ImageView unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemMessageBinding((ConstraintLayout) rootView, dateView, infoView, messageLayout,
          titleView, unreadView);
    }
    // Builds the message from the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
