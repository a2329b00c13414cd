/*
 * Wraps an item_wi_fi layout and exposes its three text views as fields, so callers need not look
 * them up again. Both inflate overloads create the view tree and pass it to bind, and bind can
 * also be called on a view that was inflated elsewhere. bind finds each required child in a fixed
 * order and builds a holder whose fields cannot change afterwards. If any child is missing, bind
 * throws rather than returning a partly filled object.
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

public final class ItemWiFiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionState;

  @NonNull
  public final TextView nameWiFiView;

  @NonNull
  public final TextView protectionView;

  private ItemWiFiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionState, @NonNull TextView nameWiFiView,
      @NonNull TextView protectionView) {
    this.rootView = rootView;
    this.connectionState = connectionState;
    this.nameWiFiView = nameWiFiView;
    this.protectionView = protectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build the
    // root's layout params; the root is added to the parent below, and only when asked. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_wi_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWiFiBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view just tried. For
    // example, if connectionState is present but nameWiFiView is absent, the thrown message names
    // nameWiFiView.
    missingId: {
      id = R.id.connectionState;
      TextView connectionState = ViewBindings.findChildViewById(rootView, id);
      if (connectionState == null) {
        break missingId;
      }

      id = R.id.nameWiFiView;
      TextView nameWiFiView = ViewBindings.findChildViewById(rootView, id);
      if (nameWiFiView == null) {
        break missingId;
      }

      id = R.id.protectionView;
      TextView protectionView = ViewBindings.findChildViewById(rootView, id);
      if (protectionView == null) {
        break missingId;
      }

      return new ItemWiFiBinding((ConstraintLayout) rootView, connectionState, nameWiFiView,
          protectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
