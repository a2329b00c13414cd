/*
 * Exposes the dialog_do_order_equipment layout, a LinearLayout with a dialog toolbar, a phone text
 * input and a send button, through typed fields. Each inflate overload inflates the layout and
 * then calls bind; bind also accepts a view inflated elsewhere. It resolves
 * doOrderEquipmentToolbar, phoneInputText and sendButton in that order. It throws
 * NullPointerException with the resource name of the first id it cannot find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogDoOrderEquipmentBinding implements ViewBinding {
  /**
   * The layout's root. The cast in bind means a non-LinearLayout root throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeltaDialogToolbar doOrderEquipmentToolbar;

  @NonNull
  public final TextInputEditText phoneInputText;

  @NonNull
  public final MaterialButton sendButton;

  private DialogDoOrderEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull DeltaDialogToolbar doOrderEquipmentToolbar,
      @NonNull TextInputEditText phoneInputText, @NonNull MaterialButton sendButton) {
    this.rootView = rootView;
    this.doOrderEquipmentToolbar = doOrderEquipmentToolbar;
    this.phoneInputText = phoneInputText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoOrderEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoOrderEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params; addView below does the attaching and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_do_order_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoOrderEquipmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id of each view is stored before its lookup, so a break carries the missing one out. If
    // phoneInputText is absent, the toolbar check passes, and phoneInputText is named even though
    // sendButton is never checked.
    missingId: {
      id = R.id.doOrderEquipmentToolbar;
      DeltaDialogToolbar doOrderEquipmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (doOrderEquipmentToolbar == null) {
        break missingId;
      }

      id = R.id.phoneInputText;
      // The result is assigned to TextInputEditText, so a plain view with this id fails with
      // ClassCastException rather than as missing.
      TextInputEditText phoneInputText = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Constructed only once all three children are present.
      return new DialogDoOrderEquipmentBinding((LinearLayout) rootView, doOrderEquipmentToolbar,
          phoneInputText, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
