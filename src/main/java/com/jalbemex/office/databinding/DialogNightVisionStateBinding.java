/*
 * Holds the views of the dialog_night_vision_state layout: three LinearLayout rows named auto, off
 * and on, an ImageView paired with each row, and a close image. inflate creates the tree and
 * passes its root to bind, and bind may also be called on a root inflated elsewhere. bind fetches
 * the seven children in field order and builds the holder only when all seven are present.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogNightVisionStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonAuto;

  @NonNull
  public final LinearLayout buttonOff;

  @NonNull
  public final LinearLayout buttonOn;

  @NonNull
  public final ImageView checkAuto;

  @NonNull
  public final ImageView checkOff;

  @NonNull
  public final ImageView checkOn;

  @NonNull
  public final ImageView closeDialogView;

  private DialogNightVisionStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonAuto, @NonNull LinearLayout buttonOff,
      @NonNull LinearLayout buttonOn, @NonNull ImageView checkAuto, @NonNull ImageView checkOff,
      @NonNull ImageView checkOn, @NonNull ImageView closeDialogView) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.buttonOff = buttonOff;
    this.buttonOn = buttonOn;
    this.checkAuto = checkAuto;
    this.checkOff = checkOff;
    this.checkOn = checkOn;
    this.closeDialogView = closeDialogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNightVisionStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so layout_ attributes
    // on the root element stay unresolved until something adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNightVisionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_night_vision_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNightVisionStateBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight past the constructor call. id keeps the id
    // tried last, so the code after the block knows which one was missing.
    missingId: {
      id = R.id.buttonAuto;
      LinearLayout buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      id = R.id.buttonOff;
      LinearLayout buttonOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonOff == null) {
        break missingId;
      }

      id = R.id.buttonOn;
      LinearLayout buttonOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonOn == null) {
        break missingId;
      }

      id = R.id.checkAuto;
      ImageView checkAuto = ViewBindings.findChildViewById(rootView, id);
      if (checkAuto == null) {
        break missingId;
      }

      id = R.id.checkOff;
      ImageView checkOff = ViewBindings.findChildViewById(rootView, id);
      if (checkOff == null) {
        break missingId;
      }

      id = R.id.checkOn;
      ImageView checkOn = ViewBindings.findChildViewById(rootView, id);
      if (checkOn == null) {
        break missingId;
      }

      id = R.id.closeDialogView;
      ImageView closeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a view of another class passed to bind throws
      // ClassCastException even when all seven children exist.
      return new DialogNightVisionStateBinding((LinearLayout) rootView, buttonAuto, buttonOff,
          buttonOn, checkAuto, checkOff, checkOn, closeDialogView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
