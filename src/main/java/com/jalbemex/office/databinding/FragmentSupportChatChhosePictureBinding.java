/*
 * Holds typed references to the seven child views of the fragment_support_chat_chhose_picture
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind. bind looks up every
 * child by id in a fixed order and calls the private constructor only after all seven lookups
 * succeed, so every instance has all its fields set. The first absent id instead produces a
 * NullPointerException that names it.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentSupportChatChhosePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allPhotos;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final LinearLayout inputTextLayout;

  @NonNull
  public final AppCompatEditText messageInputText;

  @NonNull
  public final TextView selectCounter;

  @NonNull
  public final RecyclerView selectedPhoto;

  private FragmentSupportChatChhosePictureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allPhotos, @NonNull ImageView backButton, @NonNull ImageView btnSend,
      @NonNull LinearLayout inputTextLayout, @NonNull AppCompatEditText messageInputText,
      @NonNull TextView selectCounter, @NonNull RecyclerView selectedPhoto) {
    this.rootView = rootView;
    this.allPhotos = allPhotos;
    this.backButton = backButton;
    this.btnSend = btnSend;
    this.inputTextLayout = inputTextLayout;
    this.messageInputText = messageInputText;
    this.selectCounter = selectCounter;
    this.selectedPhoto = selectedPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportChatChhosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportChatChhosePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind expects; attaching,
    // when requested, is done separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_chat_chhose_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportChatChhosePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This layout's ids mix snake_case (all_photos, btn_send, selected_photo) with camelCase
      // (backButton, selectCounter), while the fields are all camelCase, so error messages show
      // the layout's id name rather than the field name.
      id = R.id.all_photos;
      RecyclerView allPhotos = ViewBindings.findChildViewById(rootView, id);
      if (allPhotos == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.input_text_layout;
      LinearLayout inputTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputTextLayout == null) {
        break missingId;
      }

      id = R.id.message_input_text;
      AppCompatEditText messageInputText = ViewBindings.findChildViewById(rootView, id);
      if (messageInputText == null) {
        break missingId;
      }

      id = R.id.selectCounter;
      TextView selectCounter = ViewBindings.findChildViewById(rootView, id);
      if (selectCounter == null) {
        break missingId;
      }

      id = R.id.selected_photo;
      RecyclerView selectedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectedPhoto == null) {
        break missingId;
      }

      // The cast succeeds only if the bound root is a LinearLayout; any other root type throws
      // ClassCastException after all the child lookups have passed.
      return new FragmentSupportChatChhosePictureBinding((LinearLayout) rootView, allPhotos,
          backButton, btnSend, inputTextLayout, messageInputText, selectCounter, selectedPhoto);
    }
    // Only reached through a break, when id still holds the value set just before the failed
    // lookup; if selectCounter is absent, for example, id is R.id.selectCounter and the message
    // ends in id/selectCounter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
