/*
 * Holds typed references to the views of the fragment_support_chat layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing root to bind, and both paths end in bind. bind looks up each required child by id,
 * wraps the two included toolbars in their own binding objects and hands everything to the private
 * constructor. Only bind calls the constructor, and it does so only after every lookup has
 * succeeded, so an instance never has an empty field. When a view is absent, bind instead throws a
 * NullPointerException that names the first missing id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentSupportChatBinding implements ViewBinding {
  /**
   * Holds the view that bind received, already cast to LinearLayout; getRoot returns this same
   * object, so the layout's root element has to stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final FrameLayout bottomContainerLayout;

  @NonNull
  public final LinearLayout inputTextLayout;

  @NonNull
  public final AppCompatEditText messageInputText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView noMessagesText;

  @NonNull
  public final ImageButton scrollToBottom;

  @NonNull
  public final ImageButton searchGoNext;

  @NonNull
  public final ImageButton searchGoPrevious;

  @NonNull
  public final LinearLayout searchInfoLayout;

  @NonNull
  public final TextView searchPositions;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * Nested binding for the included toolbar layout; the toolbar's own children are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final ToolbarTitleBackSearchBinding toolbarSupportChat;

  @NonNull
  public final ToolbarSearchBinding toolbarSupportChatSearch;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * runs no checks of its own.
   */
  private FragmentSupportChatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton attachButton, @NonNull FrameLayout bottomContainerLayout,
      @NonNull LinearLayout inputTextLayout, @NonNull AppCompatEditText messageInputText,
      @NonNull RecyclerView messageList, @NonNull TextView noMessagesText,
      @NonNull ImageButton scrollToBottom, @NonNull ImageButton searchGoNext,
      @NonNull ImageButton searchGoPrevious, @NonNull LinearLayout searchInfoLayout,
      @NonNull TextView searchPositions, @NonNull ImageButton sendButton,
      @NonNull FrameLayout toolbarLayout,
      @NonNull ToolbarTitleBackSearchBinding toolbarSupportChat,
      @NonNull ToolbarSearchBinding toolbarSupportChatSearch) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.bottomContainerLayout = bottomContainerLayout;
    this.inputTextLayout = inputTextLayout;
    this.messageInputText = messageInputText;
    this.messageList = messageList;
    this.noMessagesText = noMessagesText;
    this.scrollToBottom = scrollToBottom;
    this.searchGoNext = searchGoNext;
    this.searchGoPrevious = searchGoPrevious;
    this.searchInfoLayout = searchInfoLayout;
    this.searchPositions = searchPositions;
    this.sendButton = sendButton;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSupportChat = toolbarSupportChat;
    this.toolbarSupportChatSearch = toolbarSupportChatSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere; the caller has to add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that inflate returns the layout's own root rather
    // than the parent, which is the view bind needs; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_support_chat, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and it needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first one
      // in this sequence; if both attachButton and sendButton are missing, the message names
      // attachButton.
      id = R.id.attachButton;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.bottomContainerLayout;
      FrameLayout bottomContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerLayout == null) {
        break missingId;
      }

      id = R.id.inputTextLayout;
      LinearLayout inputTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputTextLayout == null) {
        break missingId;
      }

      id = R.id.messageInputText;
      // findChildViewById returns whatever type the variable asks for, so if the layout puts a
      // different widget under this id, the assignment throws ClassCastException instead of
      // breaking out.
      AppCompatEditText messageInputText = ViewBindings.findChildViewById(rootView, id);
      if (messageInputText == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.noMessagesText;
      TextView noMessagesText = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesText == null) {
        break missingId;
      }

      id = R.id.scrollToBottom;
      ImageButton scrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottom == null) {
        break missingId;
      }

      id = R.id.searchGoNext;
      ImageButton searchGoNext = ViewBindings.findChildViewById(rootView, id);
      if (searchGoNext == null) {
        break missingId;
      }

      id = R.id.searchGoPrevious;
      ImageButton searchGoPrevious = ViewBindings.findChildViewById(rootView, id);
      if (searchGoPrevious == null) {
        break missingId;
      }

      id = R.id.searchInfoLayout;
      LinearLayout searchInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInfoLayout == null) {
        break missingId;
      }

      id = R.id.searchPositions;
      TextView searchPositions = ViewBindings.findChildViewById(rootView, id);
      if (searchPositions == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarSupportChat;
      // The include is fetched as a plain View because its concrete type belongs to the included
      // layout; the next statement turns it into a typed binding.
      View toolbarSupportChat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupportChat == null) {
        break missingId;
      }
      // Checking the toolbar's own children is left to ToolbarTitleBackSearchBinding.bind, which
      // runs before the second toolbar is even looked up.
      ToolbarTitleBackSearchBinding binding_toolbarSupportChat = ToolbarTitleBackSearchBinding.bind(toolbarSupportChat);

      id = R.id.toolbarSupportChatSearch;
      View toolbarSupportChatSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupportChatSearch == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_toolbarSupportChatSearch = ToolbarSearchBinding.bind(toolbarSupportChatSearch);

      // The cast assumes the bound root is a LinearLayout; a root of any other type fails here
      // with ClassCastException, even though every child was found.
      return new FragmentSupportChatBinding((LinearLayout) rootView, attachButton,
          bottomContainerLayout, inputTextLayout, messageInputText, messageList, noMessagesText,
          scrollToBottom, searchGoNext, searchGoPrevious, searchInfoLayout, searchPositions,
          sendButton, toolbarLayout, binding_toolbarSupportChat, binding_toolbarSupportChatSearch);
    }
    // Reached only through a break, while id still holds the failed lookup's id; getResourceName
    // gives a name of the form package:id/entry, so a missing send button yields a message ending
    // in id/sendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
