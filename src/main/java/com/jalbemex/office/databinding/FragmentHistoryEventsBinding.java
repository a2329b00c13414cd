/*
 * Binds the history events layout, holding a RecyclerView, a TextView and a ProgressBar found
 * under a FrameLayout root. Both inflate overloads inflate R.layout.fragment_history_events and
 * pass the root to bind. bind checks the three children in field order and returns a binding only
 * when all three are present. Otherwise it throws with the first missing child's resource name.
 * The root type differs from most sibling bindings here: getRoot returns a FrameLayout.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class FragmentHistoryEventsBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, matching the cast in bind; a different top-level element in the layout
     * would make bind fail.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView listEvents;

    /**
     * A TextView bound like the others; it must exist in the layout even when nothing is shown in
     * it.
     */
    @NonNull
    public final TextView notFoundView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentHistoryEventsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView listEvents, @NonNull TextView notFoundView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.listEvents = listEvents;
        this.notFoundView = notFoundView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_history_events, parent, false);
        // True with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryEventsBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.listEvents;
            // The order is listEvents, notFoundView, progressBar, so if all three are absent the
            // message names listEvents.
            RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
            if (listEvents == null) {
                break missingId;
            }

            id = R.id.notFoundView;
            TextView notFoundView = ViewBindings.findChildViewById(rootView, id);
            if (notFoundView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast happens only after all three children are found.
            return new FragmentHistoryEventsBinding((FrameLayout) rootView, listEvents, notFoundView,
                    progressBar);
        }
        // id keeps the value assigned just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
