/*
 * Binds the item_support_chat_selected_photo layout, a FrameLayout root with one photo image. Like
 * ItemSupportChatPhotoBinding, it exposes the root as chatMessageRoot, but it has no selection
 * image. As a result bind makes a single id lookup and throws if the photo is absent.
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

public final class ItemSupportChatSelectedPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatMessageRoot;

  @NonNull
  public final ImageView photo;

  private ItemSupportChatSelectedPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatMessageRoot, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportChatSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportChatSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; when it is false, the root is left
    // detached.
    View root = inflater.inflate(R.layout.item_support_chat_selected_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportChatSelectedPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as chatMessageRoot, so both fields point to one FrameLayout. This step
      // sets no id, so the error path below can be reached only from the photo lookup, by which
      // point id is already set.
      FrameLayout chatMessageRoot = (FrameLayout) rootView;

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new ItemSupportChatSelectedPhotoBinding((FrameLayout) rootView, chatMessageRoot,
          photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
