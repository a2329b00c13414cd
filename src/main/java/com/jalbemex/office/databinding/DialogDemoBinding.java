/*
 * Gives typed access to the views of the dialog_demo layout under a FrameLayout root: two buttons,
 * two image views and two text views. Both inflate overloads inflate the layout and delegate to
 * bind. bind resolves six ids in a fixed order, becomeCustomer, closeDemo, closeIcon,
 * successImageView, textView8 and warningInfoText. It throws NullPointerException with the
 * resource name of the first one missing, so a returned instance has all six views.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogDemoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to FrameLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button becomeCustomer;

  @NonNull
  public final Button closeDemo;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView warningInfoText;

  private DialogDemoBinding(@NonNull FrameLayout rootView, @NonNull Button becomeCustomer,
      @NonNull Button closeDemo, @NonNull ImageView closeIcon, @NonNull ImageView successImageView,
      @NonNull TextView textView8, @NonNull TextView warningInfoText) {
    this.rootView = rootView;
    this.becomeCustomer = becomeCustomer;
    this.closeDemo = closeDemo;
    this.closeIcon = closeIcon;
    this.successImageView = successImageView;
    this.textView8 = textView8;
    this.warningInfoText = warningInfoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. addView below performs the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves the failing id behind. For example, if
    // closeIcon is absent, becomeCustomer and closeDemo pass, and the exception names closeIcon
    // even if later views are also absent.
    missingId: {
      id = R.id.becomeCustomer;
      Button becomeCustomer = ViewBindings.findChildViewById(rootView, id);
      if (becomeCustomer == null) {
        break missingId;
      }

      id = R.id.closeDemo;
      Button closeDemo = ViewBindings.findChildViewById(rootView, id);
      if (closeDemo == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      // closeIcon and successImageView are both ImageViews. A view found under either id with the
      // wrong class fails at this assignment with ClassCastException.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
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

      // Reached only after all six lookups succeeded.
      return new DialogDemoBinding((FrameLayout) rootView, becomeCustomer, closeDemo, closeIcon,
          successImageView, textView8, warningInfoText);
    }
    // Resolves the numeric id to its resource name so the failure message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
