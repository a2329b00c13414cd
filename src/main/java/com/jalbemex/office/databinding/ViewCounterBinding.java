/*
 * Holds typed references to the views of the view_counter layout: the LinearLayout root, a
 * TextView and two MaterialButtons. Both inflate methods inflate the layout and hand the root to
 * bind. bind looks up each child and throws at the first one missing, so any instance it returns
 * has every field set.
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

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class ViewCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final MaterialButton minusCounterButton;

  @NonNull
  public final MaterialButton plusCounterButton;

  private ViewCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView counterView,
      @NonNull LinearLayout mainView, @NonNull MaterialButton minusCounterButton,
      @NonNull MaterialButton plusCounterButton) {
    this.rootView = rootView;
    this.counterView = counterView;
    this.mainView = mainView;
    this.minusCounterButton = minusCounterButton;
    this.plusCounterButton = plusCounterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, using parent only for layout params; if attaching is asked for, addView below does
    // it.
    View root = inflater.inflate(R.layout.view_counter, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCounterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.counterView;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // mainView is the root itself, so it needs no lookup; a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.minusCounterButton;
      MaterialButton minusCounterButton = ViewBindings.findChildViewById(rootView, id);
      if (minusCounterButton == null) {
        break missingId;
      }

      id = R.id.plusCounterButton;
      MaterialButton plusCounterButton = ViewBindings.findChildViewById(rootView, id);
      if (plusCounterButton == null) {
        break missingId;
      }

      return new ViewCounterBinding((LinearLayout) rootView, counterView, mainView,
          minusCounterButton, plusCounterButton);
    }
    // id holds the last id tried; if counterView is found but minusCounterButton is not, the
    // message names minusCounterButton's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
