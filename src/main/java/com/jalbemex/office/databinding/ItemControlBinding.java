/*
 * Binds the item_control layout, a CardView root holding one ImageView and two TextViews. inflate
 * creates the tree and passes its root to bind. bind looks up the three children and then exposes
 * the root card as widgetCard. The result is either a binding with every field non-null or a
 * NullPointerException naming the first id that was not found.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemControlBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView itemInfoView;

  @NonNull
  public final TextView itemTitleView;

  /**
   * Same object as rootView and getRoot(), taken by casting the root in bind.
   */
  @NonNull
  public final CardView widgetCard;

  private ItemControlBinding(@NonNull CardView rootView, @NonNull ImageView iconView,
      @NonNull TextView itemInfoView, @NonNull TextView itemTitleView,
      @NonNull CardView widgetCard) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.itemInfoView = itemInfoView;
    this.itemTitleView = itemTitleView;
    this.widgetCard = widgetCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so that bind gets the card itself; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order icon, info, title. For example, with info and title both missing, the
      // message names itemInfoView.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.itemInfoView;
      TextView itemInfoView = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoView == null) {
        break missingId;
      }

      id = R.id.itemTitleView;
      TextView itemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleView == null) {
        break missingId;
      }

      // The cast comes only after all three lookups pass. When the root has the wrong type and a
      // child is also missing, the missing-view error is the one raised.
      CardView widgetCard = (CardView) rootView;

      return new ItemControlBinding((CardView) rootView, iconView, itemInfoView, itemTitleView,
          widgetCard);
    }
    // id still holds the lookup that failed, since this point is reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
