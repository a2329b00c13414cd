/*
 * Binds the dialog_choice layout, a LinearLayout with a dialog toolbar above a RecyclerView, to
 * typed fields. Callers use an inflate overload, which inflates the layout and then calls bind, or
 * they call bind on an existing view. bind looks up choiceToolbar and then objectList, and throws
 * NullPointerException naming the first id that is missing.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogChoiceBinding implements ViewBinding {
  /**
   * The layout's root, exposed by getRoot. The cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeltaDialogToolbar choiceToolbar;

  @NonNull
  public final RecyclerView objectList;

  private DialogChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull DeltaDialogToolbar choiceToolbar, @NonNull RecyclerView objectList) {
    this.rootView = rootView;
    this.choiceToolbar = choiceToolbar;
    this.objectList = objectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attachToParent flag is honoured by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set ahead of each lookup so the block exits carrying the failing id. When both views
    // are missing, choiceToolbar is reported because it comes first.
    missingId: {
      id = R.id.choiceToolbar;
      DeltaDialogToolbar choiceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (choiceToolbar == null) {
        break missingId;
      }

      id = R.id.objectList;
      RecyclerView objectList = ViewBindings.findChildViewById(rootView, id);
      if (objectList == null) {
        break missingId;
      }

      // Reached only when the toolbar and the list were both found.
      return new DialogChoiceBinding((LinearLayout) rootView, choiceToolbar, objectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
