/*
 * Exposes the eleven child views of the dialog_kts_test layout, rooted in a ConstraintLayout, as
 * typed final fields: three CardViews, six TextViews, one MaterialButton and one ImageView. Every
 * instance is made by bind, either called directly on an existing view or reached after an inflate
 * overload builds the tree. bind checks each id in declaration order before calling the private
 * constructor. It shares ids such as ktsNameView, startCheckButton and warningInfoText with
 * DialogKtsCheckBinding, but it has no cancelButton or closeIcon field and adds minView and
 * secView. Each binding reads only the root it is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class DialogKtsTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView ktsNameView;

  @NonNull
  public final TextView minView;

  @NonNull
  public final TextView secView;

  @NonNull
  public final MaterialButton startCheckButton;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  /**
   * textView4 holds a CardView, not a TextView: bind fetches it as CardView, while in
   * DialogKtsCheckBinding the same id is a TextView. Code moving between the two bindings must not
   * treat these fields alike.
   */
  @NonNull
  public final CardView textView4;

  @NonNull
  public final TextView warningInfoText;

  private DialogKtsTestBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull TextView ktsNameView, @NonNull TextView minView,
      @NonNull TextView secView, @NonNull MaterialButton startCheckButton,
      @NonNull ImageView successImageView, @NonNull TextView textView25,
      @NonNull TextView textView26, @NonNull CardView textView4, @NonNull TextView warningInfoText) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.ktsNameView = ktsNameView;
    this.minView = minView;
    this.secView = secView;
    this.startCheckButton = startCheckButton;
    this.successImageView = successImageView;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView4 = textView4;
    this.warningInfoText = warningInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtsTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the new root is neither given LayoutParams nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_kts_test, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The view is attached before bind
      // runs, so if a child is missing, bind throws after the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtsTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.ktsNameView;
      TextView ktsNameView = ViewBindings.findChildViewById(rootView, id);
      if (ktsNameView == null) {
        break missingId;
      }

      id = R.id.minView;
      TextView minView = ViewBindings.findChildViewById(rootView, id);
      if (minView == null) {
        break missingId;
      }

      id = R.id.secView;
      TextView secView = ViewBindings.findChildViewById(rootView, id);
      if (secView == null) {
        break missingId;
      }

      id = R.id.startCheckButton;
      MaterialButton startCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (startCheckButton == null) {
        break missingId;
      }

      id = R.id.successImageView;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView4;
      // A view under R.id.textView4 that is not a CardView fails here with ClassCastException,
      // since the generic lookup casts to the declared local type.
      CardView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.warningInfoText;
      TextView warningInfoText = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoText == null) {
        break missingId;
      }

      return new DialogKtsTestBinding((ConstraintLayout) rootView, cardView2, cardView3, ktsNameView,
          minView, secView, startCheckButton, successImageView, textView25, textView26, textView4,
          warningInfoText);
    }
    // getResourceName turns the numeric id back into its full name (package, type and entry), so
    // the message shows the id as written in the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
