/*
 * Binds the item_choice layout, a ConstraintLayout root holding one ImageView and one TextView.
 * inflate builds the tree and hands its root to bind. bind looks up the two child ids, exposes the
 * root itself as mainLayout, and either returns a fully populated binding or throws, naming the
 * first id it could not find.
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

public final class ItemChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceView;

  /**
   * Same object as rootView and getRoot(); bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textView;

  private ItemChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choiceView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.choiceView = choiceView;
    this.mainLayout = mainLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML have no container to be
    // resolved against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // choiceView is checked before textView, so when both are absent the message names
      // choiceView.
      id = R.id.choiceView;
      ImageView choiceView = ViewBindings.findChildViewById(rootView, id);
      if (choiceView == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemChoiceBinding((ConstraintLayout) rootView, choiceView, mainLayout, textView);
    }
    // id still holds the failed lookup here, because the only way to leave the block without
    // returning is a break taken right after that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
