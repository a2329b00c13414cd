/*
 * Binds the dialog_stop_test_kts layout's result icon and two text views to typed fields. inflate
 * produces the view tree, and bind checks the three ids in order. It returns a binding with every
 * field set, or throws with the name of the first missing id.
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

public final class DialogStopTestKtsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout with another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconResultView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView titleView;

  private DialogStopTestKtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconResultView, @NonNull TextView infoView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconResultView = iconResultView;
    this.infoView = infoView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopTestKtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopTestKtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Adding it to parent
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_stop_test_kts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopTestKtsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Setting id before each lookup means a break reports the view that failed; if infoView is
      // absent, the message names infoView.
      id = R.id.iconResultView;
      ImageView iconResultView = ViewBindings.findChildViewById(rootView, id);
      if (iconResultView == null) {
        break missingId;
      }

      id = R.id.infoView;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogStopTestKtsBinding((ConstraintLayout) rootView, iconResultView, infoView,
          titleView);
    }
    // The int id becomes its resource name, so the exception names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
