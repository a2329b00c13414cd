/*
 * Holds typed references to the views of the item_chat_message layout: a LinearLayout root holding
 * TextViews, ImageViews, LinearLayouts, a MaterialCardView and two plain Views. Both inflate
 * overloads build the view tree and pass its root to bind. bind is the only caller of the private
 * constructor, so every public field is set once to a non-null view and never reassigned. bind
 * looks up thirteen child ids in a fixed order and stops at the first miss, while the root itself
 * is cast rather than searched and also serves as chatMessageRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentDate;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final MaterialCardView attachmentLayout;

  @NonNull
  public final ImageView attachmentReadStatus;

  @NonNull
  public final LinearLayout attachmentStatusLayout;

  @NonNull
  public final LinearLayout chatMessageLayout;

  /**
   * Same object as rootView and getRoot(), because bind fills both from the one cast root view.
   */
  @NonNull
  public final LinearLayout chatMessageRoot;

  @NonNull
  public final View firstView;

  @NonNull
  public final View lastView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView textReadStatus;

  @NonNull
  public final LinearLayout textStatusLayout;

  private ItemChatMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView attachmentDate,
      @NonNull ImageView attachmentImage, @NonNull MaterialCardView attachmentLayout,
      @NonNull ImageView attachmentReadStatus, @NonNull LinearLayout attachmentStatusLayout,
      @NonNull LinearLayout chatMessageLayout, @NonNull LinearLayout chatMessageRoot,
      @NonNull View firstView, @NonNull View lastView, @NonNull TextView messageText,
      @NonNull TextView textDate, @NonNull LinearLayout textLayout,
      @NonNull ImageView textReadStatus, @NonNull LinearLayout textStatusLayout) {
    this.rootView = rootView;
    this.attachmentDate = attachmentDate;
    this.attachmentImage = attachmentImage;
    this.attachmentLayout = attachmentLayout;
    this.attachmentReadStatus = attachmentReadStatus;
    this.attachmentStatusLayout = attachmentStatusLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatMessageRoot = chatMessageRoot;
    this.firstView = firstView;
    this.lastView = lastView;
    this.messageText = messageText;
    this.textDate = textDate;
    this.textLayout = textLayout;
    this.textReadStatus = textReadStatus;
    this.textStatusLayout = textStatusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML are not applied; use the three-argument form when the container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned view is the layout's own root, which bind
    // needs; inflating attached would return the parent instead. A given parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block means the lookup whose id was just stored found nothing. Success
    // returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.attachment_date;
      TextView attachmentDate = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDate == null) {
        break missingId;
      }

      id = R.id.attachment_image;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachment_layout;
      MaterialCardView attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.attachment_read_status;
      ImageView attachmentReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (attachmentReadStatus == null) {
        break missingId;
      }

      id = R.id.attachment_status_layout;
      LinearLayout attachmentStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentStatusLayout == null) {
        break missingId;
      }

      id = R.id.chatMessageLayout;
      LinearLayout chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      // Taken by cast, not lookup. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message, after the first six lookups have
      // passed.
      LinearLayout chatMessageRoot = (LinearLayout) rootView;

      id = R.id.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.last_view;
      View lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first miss is reported. If both message_text
      // and text_date are absent, id still holds message_text when the break fires.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_read_status;
      ImageView textReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (textReadStatus == null) {
        break missingId;
      }

      id = R.id.text_status_layout;
      LinearLayout textStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (textStatusLayout == null) {
        break missingId;
      }

      return new ItemChatMessageBinding((LinearLayout) rootView, attachmentDate, attachmentImage,
          attachmentLayout, attachmentReadStatus, attachmentStatusLayout, chatMessageLayout,
          chatMessageRoot, firstView, lastView, messageText, textDate, textLayout, textReadStatus,
          textStatusLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the id as it appears in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of the thirteen ids fails here at bind time, not later
    // when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
