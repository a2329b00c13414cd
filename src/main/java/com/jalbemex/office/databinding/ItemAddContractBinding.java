/*
 * Binds the item_add_contract layout, a FrameLayout around a single CardView. inflate creates the
 * tree, and bind checks that the addContractCard id exists before wrapping both views.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemAddContractBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView addContractCard;

  private ItemAddContractBinding(@NonNull FrameLayout rootView,
      @NonNull CardView addContractCard) {
    this.rootView = rootView;
    this.addContractCard = addContractCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when asked, so a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_add_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddContractBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit by break, so the error below can only
    // name addContractCard.
    missingId: {
      id = R.id.addContractCard;
      CardView addContractCard = ViewBindings.findChildViewById(rootView, id);
      if (addContractCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a FrameLayout.
      return new ItemAddContractBinding((FrameLayout) rootView, addContractCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
