/*
 * Wraps the item_event_notifications layout, a ConstraintLayout holding a date header, a date, an
 * event description and a delete ImageButton. bind resolves the views once and keeps them in final
 * fields. inflate is the usual entry point, and bind is used when the root already exists. If any
 * of the four children is absent, bind throws instead of returning a partly filled holder.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemEventNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateHeader;

    @NonNull
    public final TextView dateView;

    /**
     * The lookup in bind is generic. A child with this id that is not an ImageButton fails with
     * ClassCastException on assignment, not with the missing-view error.
     */
    @NonNull
    public final ImageButton deleteEvent;

    @NonNull
    public final TextView eventDescriptionView;

    private ItemEventNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateHeader,
                                          @NonNull TextView dateView, @NonNull ImageButton deleteEvent,
                                          @NonNull TextView eventDescriptionView) {
        this.rootView = rootView;
        this.dateHeader = dateHeader;
        this.dateView = dateView;
        this.deleteEvent = deleteEvent;
        this.eventDescriptionView = eventDescriptionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated ConstraintLayout itself rather than parent. That is
        // the root bind expects, and parent is then needed only if attachToParent is true.
        View root = inflater.inflate(R.layout.item_event_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventNotificationsBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id first, so the break below always leaves the id of the child
        // that could not be found.
        int id;
        missingId: {
            id = R.id.dateHeader;
            TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
            if (dateHeader == null) {
                break missingId;
            }
            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            id = R.id.deleteEvent;
            ImageButton deleteEvent = ViewBindings.findChildViewById(rootView, id);
            if (deleteEvent == null) {
                break missingId;
            }
            id = R.id.eventDescriptionView;
            TextView eventDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (eventDescriptionView == null) {
                break missingId;
            }
            // The unchecked cast means the layout root must be a ConstraintLayout. The check
            // happens only once every child has been found.
            return new ItemEventNotificationsBinding((ConstraintLayout) rootView, dateHeader, dateView, deleteEvent,
                    eventDescriptionView);
        }
        // The message uses the full resource name rather than the raw int, so the absent view can
        // be identified in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
