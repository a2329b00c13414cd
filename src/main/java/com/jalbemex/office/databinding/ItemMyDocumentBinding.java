/*
 * Binds the item_my_document layout, a MaterialCardView root holding seven text views and an
 * ImageButton. The inflate overloads create that tree and pass it to bind. bind resolves all eight
 * children by id in the order the fields are declared and builds the binding only when none is
 * missing. Each field is public and final, so callers read the views directly but cannot reassign
 * them.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemMyDocumentBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; none of the public fields refers to it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView activateTextView;

  @NonNull
  public final TextView companyNameTextView;

  @NonNull
  public final TextView contractNameTextView;

  @NonNull
  public final TextView createDateTextView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes only views it
   * actually found.
   */
  private ItemMyDocumentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView activateTextView, @NonNull TextView companyNameTextView,
      @NonNull TextView contractNameTextView, @NonNull TextView createDateTextView,
      @NonNull TextView idTextView, @NonNull ImageButton moreButton,
      @NonNull TextView typeTextView, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.activateTextView = activateTextView;
    this.companyNameTextView = companyNameTextView;
    this.contractNameTextView = contractNameTextView;
    this.createDateTextView = createDateTextView;
    this.idTextView = idTextView;
    this.moreButton = moreButton;
    this.typeTextView = typeTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the card gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given; the parent is used only to
    // build the card's layout params.
    View root = inflater.inflate(R.layout.item_my_document, parent, false);
    if (attachToParent) {
      // Adds the card to parent only on request; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDocumentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Every lookup below sets id before searching, so a break leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.activateTextView;
      // Lookups stop at the first missing view; for example, if companyNameTextView is absent, the
      // remaining six are never searched and that id is reported.
      TextView activateTextView = ViewBindings.findChildViewById(rootView, id);
      if (activateTextView == null) {
        break missingId;
      }

      id = R.id.companyNameTextView;
      TextView companyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTextView == null) {
        break missingId;
      }

      id = R.id.contractNameTextView;
      TextView contractNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (contractNameTextView == null) {
        break missingId;
      }

      id = R.id.createDateTextView;
      TextView createDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (createDateTextView == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemMyDocumentBinding((MaterialCardView) rootView, activateTextView, companyNameTextView,
          contractNameTextView, createDateTextView, idTextView, moreButton, typeTextView,
          userNameTextView);
    }
    // getResourceName gives the full resource name of the failed id, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
