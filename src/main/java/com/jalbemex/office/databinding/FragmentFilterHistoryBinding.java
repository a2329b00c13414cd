/*
 * Binds the history filter layout, which has eight required children under a LinearLayout root:
 * one MaterialButton, one ImageButton, four TextViews and two FrameLayouts. Both inflate overloads
 * inflate R.layout.fragment_filter_history and pass the root to bind. bind looks the children up
 * one at a time in field order and constructs the binding only after every lookup succeeds. The
 * first absent child stops the search, and the thrown message carries that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class FragmentFilterHistoryBinding implements ViewBinding {
    /**
     * The root is kept private; callers reach it through getRoot, while the eight children are
     * public final fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton applyButton;

    @NonNull
    public final ImageButton backButton;

    /**
     * A plain TextView, so showing a date here means setting its text; it is not an input widget.
     */
    @NonNull
    public final TextView endDateView;

    /**
     * The date views and their FrameLayouts are bound as separate fields, and both of each pair
     * must exist in the layout.
     */
    @NonNull
    public final FrameLayout endLayout;

    @NonNull
    public final TextView resetView;

    /**
     * Like endDateView, this is a TextView that only displays text.
     */
    @NonNull
    public final TextView startDateView;

    /**
     * A FrameLayout found by its own id, separate from startDateView.
     */
    @NonNull
    public final FrameLayout startLayout;

    @NonNull
    public final TextView titleView;

    private FragmentFilterHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton applyButton, @NonNull ImageButton backButton,
            @NonNull TextView endDateView, @NonNull FrameLayout endLayout,
            @NonNull TextView resetView, @NonNull TextView startDateView,
            @NonNull FrameLayout startLayout, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.endDateView = endDateView;
        this.endLayout = endLayout;
        this.resetView = resetView;
        this.startDateView = startDateView;
        this.startLayout = startLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the root is not attached by the
        // inflater, so bind always receives the layout root itself.
        View root = inflater.inflate(R.layout.fragment_filter_history, parent, false);
        // addView is called on parent without a null check, so attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterHistoryBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.applyButton;
            // Checks run applyButton, backButton, endDateView, endLayout, resetView,
            // startDateView, startLayout, then titleView; for example, a layout missing resetView
            // and titleView reports resetView.
            MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.endDateView;
            TextView endDateView = ViewBindings.findChildViewById(rootView, id);
            if (endDateView == null) {
                break missingId;
            }

            id = R.id.endLayout;
            FrameLayout endLayout = ViewBindings.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            id = R.id.resetView;
            // Reaching this check means the four earlier children were found.
            TextView resetView = ViewBindings.findChildViewById(rootView, id);
            if (resetView == null) {
                break missingId;
            }

            id = R.id.startDateView;
            TextView startDateView = ViewBindings.findChildViewById(rootView, id);
            if (startDateView == null) {
                break missingId;
            }

            id = R.id.startLayout;
            FrameLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            // Last lookup: once titleView is found, no path can reach the throw.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The LinearLayout cast is the final requirement; it runs after all eight children are
            // found.
            return new FragmentFilterHistoryBinding((LinearLayout) rootView, applyButton, backButton,
                    endDateView, endLayout, resetView, startDateView, startLayout, titleView);
        }
        // getResourceName turns the failed int id into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
