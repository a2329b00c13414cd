/*
 * Binds the item_card layout: a ConstraintLayout root with a card number text, a card icon, a
 * delete icon and a term text. inflate creates the tree and passes it to bind, which resolves the
 * four ids in order. bind constructs the binding only when all four are present; otherwise it
 * throws NullPointerException with the name of the first missing id.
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

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardNumberView;

  @NonNull
  public final ImageView iconCardView;

  /**
   * Told apart from iconCardView only by id; both are ImageView, so the type check in bind cannot
   * catch the two ids being exchanged in the layout.
   */
  @NonNull
  public final ImageView iconDeleteCardView;

  @NonNull
  public final TextView termView;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardNumberView,
      @NonNull ImageView iconCardView, @NonNull ImageView iconDeleteCardView,
      @NonNull TextView termView) {
    this.rootView = rootView;
    this.cardNumberView = cardNumberView;
    this.iconCardView = iconCardView;
    this.iconDeleteCardView = iconDeleteCardView;
    this.termView = termView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to compute layout params, and attaching is left to the addView
    // that follows, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardNumberView;
      TextView cardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberView == null) {
        break missingId;
      }

      id = R.id.iconCardView;
      ImageView iconCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconCardView == null) {
        break missingId;
      }

      id = R.id.iconDeleteCardView;
      ImageView iconDeleteCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconDeleteCardView == null) {
        break missingId;
      }

      id = R.id.termView;
      TextView termView = ViewBindings.findChildViewById(rootView, id);
      if (termView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of another
      // type throws ClassCastException.
      return new ItemCardBinding((ConstraintLayout) rootView, cardNumberView, iconCardView,
          iconDeleteCardView, termView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
