/*
 * Binds the view_alarm_button layout: a FrameLayout root, also exposed as alarmLayout, containing
 * three image views and two text views. Both inflate overloads pass the new tree to bind, which
 * checks the five children one by one. It reuses the root for alarmLayout between the second and
 * third checks. bind either returns a full holder or throws, naming the first view it could not
 * find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ViewAlarmButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView activateAlarmView;

  @NonNull
  public final ImageView alarmButton;

  /**
   * This is an alias of the root: the same FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout alarmLayout;

  @NonNull
  public final ImageView borderView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView title;

  private ViewAlarmButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView activateAlarmView, @NonNull ImageView alarmButton,
      @NonNull FrameLayout alarmLayout, @NonNull ImageView borderView,
      @NonNull TextView timeView, @NonNull TextView title) {
    this.rootView = rootView;
    this.activateAlarmView = activateAlarmView;
    this.alarmButton = alarmButton;
    this.alarmLayout = alarmLayout;
    this.borderView = borderView;
    this.timeView = timeView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Adding the root to it happens below, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_alarm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched for beneath rootView, so a view carrying one of these ids at the root
   * itself would not be found. rootView must also be a FrameLayout.
   */
  @NonNull
  public static ViewAlarmButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activateAlarmView;
      ImageView activateAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (activateAlarmView == null) {
        break missingId;
      }

      id = R.id.alarmButton;
      ImageView alarmButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmButton == null) {
        break missingId;
      }

      // This cast comes before borderView, timeView and title are checked, so a root of the wrong
      // type fails here even when those children are missing.
      FrameLayout alarmLayout = (FrameLayout) rootView;

      id = R.id.borderView;
      ImageView borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewAlarmButtonBinding((FrameLayout) rootView, activateAlarmView, alarmButton,
          alarmLayout, borderView, timeView, title);
    }
    // The message carries the qualified resource name, for example "com.jalbemex.office:id/timeView"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
