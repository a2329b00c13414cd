/*
 * Binds the dialog_balance layout's balance text, pay button, close icon, image and two text views
 * to typed fields on a ConstraintLayout root. Callers go through inflate, which creates the tree
 * and calls bind, or they call bind on an existing tree. bind fetches the six children in a fixed
 * order and throws NullPointerException naming the first one that is absent. As a result, a
 * returned binding always has every field set.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button payButton;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView warningInfoText;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private DialogBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceText, @NonNull ImageView closeIcon, @NonNull Button payButton,
      @NonNull ImageView successImageView, @NonNull TextView textView8,
      @NonNull TextView warningInfoText) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.closeIcon = closeIcon;
    this.payButton = payButton;
    this.successImageView = successImageView;
    this.textView8 = textView8;
    this.warningInfoText = warningInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as it was given to bind.
    return rootView;
  }

  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, since attaching calls
   * parent.addView.
   */
  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of the parent, and that
    // root is the view bind must cast. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup starts at balanceText and ends at warningInfoText. The first null ends the search,
      // so later children are not looked up at all.
      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.successImageView;
      ImageView successImageView = ViewBindings.findChildViewById(rootView, id);
      if (successImageView == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.warningInfoText;
      TextView warningInfoText = ViewBindings.findChildViewById(rootView, id);
      if (warningInfoText == null) {
        break missingId;
      }

      // All six children were found at this point. The root cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new DialogBalanceBinding((ConstraintLayout) rootView, balanceText, closeIcon,
          payButton, successImageView, textView8, warningInfoText);
    }
    // Gives a readable name such as "com.jalbemex.office:id/payButton" instead of a bare int in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
