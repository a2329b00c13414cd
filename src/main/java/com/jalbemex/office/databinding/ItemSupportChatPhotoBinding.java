/*
 * Binds the item_support_chat_photo layout: a FrameLayout root that also serves as the chat
 * message container, plus a photo image and a selection image. inflate builds the tree and calls
 * bind. bind finds the two images by id and throws, naming the first one that is missing.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemSupportChatPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatMessageRoot;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView photoSelection;

  private ItemSupportChatPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatMessageRoot, @NonNull ImageView photo,
      @NonNull ImageView photoSelection) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.photo = photo;
    this.photoSelection = photoSelection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportChatPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportChatPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_support_chat_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportChatPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // chatMessageRoot is the root view itself, cast rather than looked up, because
      // findChildViewById only searches beneath the root. chatMessageRoot and getRoot therefore
      // return the same object, and this step sets no id for the error path.
      FrameLayout chatMessageRoot = (FrameLayout) rootView;

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The id is photo_selection while the field is photoSelection; the error message shows the
      // id form.
      id = R.id.photo_selection;
      ImageView photoSelection = ViewBindings.findChildViewById(rootView, id);
      if (photoSelection == null) {
        break missingId;
      }

      return new ItemSupportChatPhotoBinding((FrameLayout) rootView, chatMessageRoot, photo,
          photoSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
