/*
 * Binds the dialog_calendar_archive layout to typed fields: a kizitonwose CalendarView, a progress
 * bar, a title FrameLayout and eleven text views, all under a LinearLayout root. Either inflate
 * overload creates the view tree and passes its root to bind. bind looks up the fourteen children
 * in a fixed order and stops at the first one missing, throwing with its resource name. Only when
 * all are found does it build the binding. Its fields are final, so a binding keeps pointing at
 * the same views for its whole life.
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

import com.kizitonwose.calendarview.CalendarView;
import com.jalbemex.office.R;

public final class DialogCalendarArchiveBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView fiveView;

  @NonNull
  public final TextView fourView;

  @NonNull
  public final TextView mothView;

  @NonNull
  public final TextView oneView;

  @NonNull
  public final TextView positiveView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sevenView;

  @NonNull
  public final TextView sixView;

  @NonNull
  public final TextView threeView;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView twoView;

  @NonNull
  public final TextView yearView;

  /**
   * Private, so instances are made only by bind, after each of the fourteen lookups returned a
   * view.
   */
  private DialogCalendarArchiveBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendar, @NonNull TextView cancelView, @NonNull TextView fiveView,
      @NonNull TextView fourView, @NonNull TextView mothView, @NonNull TextView oneView,
      @NonNull TextView positiveView, @NonNull ProgressBar progressBar,
      @NonNull TextView sevenView, @NonNull TextView sixView, @NonNull TextView threeView,
      @NonNull FrameLayout titleLayout, @NonNull TextView twoView, @NonNull TextView yearView) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cancelView = cancelView;
    this.fiveView = fiveView;
    this.fourView = fourView;
    this.mothView = mothView;
    this.oneView = oneView;
    this.positiveView = positiveView;
    this.progressBar = progressBar;
    this.sevenView = sevenView;
    this.sixView = sixView;
    this.threeView = threeView;
    this.titleLayout = titleLayout;
    this.twoView = twoView;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogCalendarArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to apply to and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root, not the parent. When attachToParent is
    // true, the root is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_calendar_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarArchiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The order below sets which id is reported: a tree lacking both calendar and yearView fails
      // on calendar, the first one checked.
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.fiveView;
      TextView fiveView = ViewBindings.findChildViewById(rootView, id);
      if (fiveView == null) {
        break missingId;
      }

      id = R.id.fourView;
      TextView fourView = ViewBindings.findChildViewById(rootView, id);
      if (fourView == null) {
        break missingId;
      }

      id = R.id.mothView;
      TextView mothView = ViewBindings.findChildViewById(rootView, id);
      if (mothView == null) {
        break missingId;
      }

      id = R.id.oneView;
      TextView oneView = ViewBindings.findChildViewById(rootView, id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.positiveView;
      TextView positiveView = ViewBindings.findChildViewById(rootView, id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sevenView;
      TextView sevenView = ViewBindings.findChildViewById(rootView, id);
      if (sevenView == null) {
        break missingId;
      }

      id = R.id.sixView;
      TextView sixView = ViewBindings.findChildViewById(rootView, id);
      if (sixView == null) {
        break missingId;
      }

      id = R.id.threeView;
      TextView threeView = ViewBindings.findChildViewById(rootView, id);
      if (threeView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.twoView;
      TextView twoView = ViewBindings.findChildViewById(rootView, id);
      if (twoView == null) {
        break missingId;
      }

      id = R.id.yearView;
      TextView yearView = ViewBindings.findChildViewById(rootView, id);
      if (yearView == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogCalendarArchiveBinding((LinearLayout) rootView, calendar, cancelView,
          fiveView, fourView, mothView, oneView, positiveView, progressBar, sevenView, sixView,
          threeView, titleLayout, twoView, yearView);
    }
    // Replaces the bare int with a readable resource name, such as
    // "com.jalbemex.office:id/yearView", before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller gets a binding with an empty field. The
    // message reads "Missing required view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
