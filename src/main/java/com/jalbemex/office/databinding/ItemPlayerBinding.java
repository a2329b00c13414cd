/*
 * Wraps the item_player layout, a LinearLayout root holding a control FrameLayout, a date text
 * view, a progress bar, a Timeline and a DeltaCameraView. inflate builds the tree and passes the
 * root to bind. bind finds the five children by id in a fixed order and builds the binding only if
 * all of them exist; the first missing one is named in a NullPointerException.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentarix.sdk.ui.timeline.Timeline;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.video_player.DeltaCameraView;

public final class ItemPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; the constructor receives it only after bind has
   * cast it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout controlLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ProgressBar progBarTimeLine;

  @NonNull
  public final Timeline timeline;

  @NonNull
  public final DeltaCameraView vlcPlayer;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private ItemPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout controlLayout, @NonNull TextView dateView,
      @NonNull ProgressBar progBarTimeLine, @NonNull Timeline timeline,
      @NonNull DeltaCameraView vlcPlayer) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.dateView = dateView;
    this.progBarTimeLine = progBarTimeLine;
    this.timeline = timeline;
    this.vlcPlayer = vlcPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks with id still naming that view. For example, if timeline is absent
    // while the three earlier views are found, the message names timeline and vlcPlayer is never
    // looked up.
    missingId: {
      id = R.id.controlLayout;
      FrameLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.progBarTimeLine;
      ProgressBar progBarTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (progBarTimeLine == null) {
        break missingId;
      }

      id = R.id.timeline;
      Timeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.vlcPlayer;
      // The view with this id must be a DeltaCameraView, just as the one above must be a Timeline;
      // any other class throws ClassCastException at the assignment.
      DeltaCameraView vlcPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vlcPlayer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws
      // ClassCastException.
      return new ItemPlayerBinding((LinearLayout) rootView, controlLayout, dateView, progBarTimeLine,
          timeline, vlcPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
