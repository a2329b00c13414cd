/*
 * Gives typed access to the push_notification_expanded layout: a large image, a title text view
 * and a body text view. Its LinearLayout root is also exposed as pushNotificationLayout. Inflation
 * goes through bind, which resolves the children in declaration order. bind either returns a
 * complete holder or throws, naming the first view it could not find.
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

public final class PushNotificationExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushNotificationBigImageView;

  @NonNull
  public final TextView pushNotificationBodyView;

  /**
   * This refers to the root itself, so code holding this field and code calling getRoot work on
   * the same view.
   */
  @NonNull
  public final LinearLayout pushNotificationLayout;

  @NonNull
  public final TextView pushNotificationTitleView;

  private PushNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pushNotificationBigImageView,
      @NonNull TextView pushNotificationBodyView, @NonNull LinearLayout pushNotificationLayout,
      @NonNull TextView pushNotificationTitleView) {
    this.rootView = rootView;
    this.pushNotificationBigImageView = pushNotificationBigImageView;
    this.pushNotificationBodyView = pushNotificationBodyView;
    this.pushNotificationLayout = pushNotificationLayout;
    this.pushNotificationTitleView = pushNotificationTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root gets matching layout params. The root is attached
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.push_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The children are searched for beneath it, and rootView itself
   * is not matched against their ids.
   */
  @NonNull
  public static PushNotificationExpandedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pushNotificationBigImageView;
      ImageView pushNotificationBigImageView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationBigImageView == null) {
        break missingId;
      }

      id = R.id.pushNotificationBodyView;
      TextView pushNotificationBodyView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationBodyView == null) {
        break missingId;
      }

      // The root is cast here, after two lookups. A root that is not a LinearLayout but has both
      // of those children therefore fails with a ClassCastException rather than the missing-view
      // message.
      LinearLayout pushNotificationLayout = (LinearLayout) rootView;

      id = R.id.pushNotificationTitleView;
      TextView pushNotificationTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationTitleView == null) {
        break missingId;
      }

      return new PushNotificationExpandedBinding((LinearLayout) rootView,
          pushNotificationBigImageView, pushNotificationBodyView, pushNotificationLayout,
          pushNotificationTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
