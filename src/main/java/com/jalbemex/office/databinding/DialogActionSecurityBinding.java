/*
 * Gives typed fields for the three children of dialog_action_security. inflate builds the layout
 * unattached and passes its root to bind. bind looks up imageView, infoView and progressIndicator
 * in that order and builds the binding only if all three exist; otherwise it throws, naming the
 * first id not found.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

/**
 * Binding for dialog_action_security: the state icon, its text and a horizontal progress bar.
 */
public final class DialogActionSecurityBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final ProgressBar progressIndicator;

  private DialogActionSecurityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView infoView, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoView = infoView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.dialog_action_security, parent, false);
    if (attachToParent) {
      // Added after inflation, so the root keeps the layout params the parent generated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionSecurityBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogActionSecurityBinding((LinearLayout) rootView, imageView, infoView,
          progressIndicator);
    }
    // Reached only through a break, so id holds the missing child's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
