/*
 * Binds the item_story layout, whose root is the custom StoryItemLayout view, and exposes a
 * background image, a content LinearLayout and a title text. The inflate overloads build the tree
 * and pass it to bind. bind looks up the three children in order and throws a NullPointerException
 * naming the first missing id.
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

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.StoryItemLayout;

public final class ItemStoryBinding implements ViewBinding {
  /**
   * Typed as StoryItemLayout, so getRoot gives callers that class's own API without a cast.
   */
  @NonNull
  private final StoryItemLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView title;

  private ItemStoryBinding(@NonNull StoryItemLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull LinearLayout contentLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.contentLayout = contentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public StoryItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      // The lookup checks only the id. The LinearLayout type is applied when findChildViewById's
      // generic result is assigned, so a view of another class under this id fails with a
      // ClassCastException rather than the missing-view message.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root of item_story is not a
      // StoryItemLayout.
      return new ItemStoryBinding((StoryItemLayout) rootView, backgroundImageView, contentLayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
