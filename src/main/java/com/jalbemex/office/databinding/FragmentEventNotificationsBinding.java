/*
 * Gives typed access to the event notifications layout: a list and a progress bar found by id
 * under a LinearLayout root. The inflate overloads inflate R.layout.fragment_event_notifications
 * and pass the root to bind. bind is the single place where the children are looked up and
 * validated. It returns a binding only when both children exist, and otherwise it throws with the
 * name of the first one missing.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentEventNotificationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id once in bind; the field keeps that same instance for the life of the binding.
     */
    @NonNull
    public final RecyclerView eventNotificationsList;

    /**
     * Found by id once in bind; the field keeps that same instance for the life of the binding.
     */
    @NonNull
    public final ProgressBar progressBar;

    private FragmentEventNotificationsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView eventNotificationsList, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.eventNotificationsList = eventNotificationsList;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root; the
        // optional parent only shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_event_notifications, parent, false);
        // Callers passing true must also pass a parent; a null parent would fail on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventNotificationsBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.eventNotificationsList;
            // Children are checked in field order, so with both missing the reported id is
            // eventNotificationsList, not progressBar.
            RecyclerView eventNotificationsList = ViewBindings.findChildViewById(rootView, id);
            if (eventNotificationsList == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout, matching the type
            // getRoot returns.
            return new FragmentEventNotificationsBinding((LinearLayout) rootView,
                    eventNotificationsList, progressBar);
        }
        // Reached only when a lookup returned null; the saved id becomes a readable resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
