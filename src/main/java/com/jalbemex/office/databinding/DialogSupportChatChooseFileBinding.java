/*
 * Binds the dialog_support_chat_choose_file layout to typed fields: a CardView plus three
 * TextViews, cancel, chooseFromDevice and makePhoto. inflate creates the view tree and passes its
 * root to bind. bind looks up the four ids in a fixed order, then builds the binding or throws
 * with the first missing id's name. Only bind creates instances, so all four fields are non-null
 * in any binding handed out.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class DialogSupportChatChooseFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout missing it reports bottomView even if later views are
   * missing too.
   */
  @NonNull
  public final CardView bottomView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chooseFromDevice;

  @NonNull
  public final TextView makePhoto;

  private DialogSupportChatChooseFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottomView, @NonNull TextView cancel, @NonNull TextView chooseFromDevice,
      @NonNull TextView makePhoto) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancel = cancel;
    this.chooseFromDevice = chooseFromDevice;
    this.makePhoto = makePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportChatChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportChatChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. Attaching afterwards
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_support_chat_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportChatChooseFileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so the value left after a break names the view that
      // failed.
      id = R.id.bottomView;
      CardView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chooseFromDevice;
      TextView chooseFromDevice = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromDevice == null) {
        break missingId;
      }

      id = R.id.makePhoto;
      TextView makePhoto = ViewBindings.findChildViewById(rootView, id);
      if (makePhoto == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new DialogSupportChatChooseFileBinding((ConstraintLayout) rootView, bottomView, cancel,
          chooseFromDevice, makePhoto);
    }
    // Turns the int id into its resource name, so the message shows which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
