/*
 * Gives typed access to the views of the fragment_stop_info layout, whose root is a
 * ConstraintLayout: a toolbar, start and end date rows, a reason row and a save button. The
 * inflate overloads inflate the layout and pass the root to bind; bind can also be called on an
 * existing tree. bind looks up nine children by id in order and builds the instance only when all
 * are present, otherwise it throws naming the first one missing.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentStopInfoBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView endDateView;

    @NonNull
    public final LinearLayout endDayLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout reasonLayout;

    @NonNull
    public final TextView reasonStopView;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final TextView startDateView;

    @NonNull
    public final LinearLayout startDayLayout;

    @NonNull
    public final DeltaToolbar stopInfoToolbar;

    /**
     * Private so instances come only from bind, which guarantees each argument is non-null.
     */
    private FragmentStopInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView endDateView, @NonNull LinearLayout endDayLayout,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout reasonLayout,
            @NonNull TextView reasonStopView, @NonNull MaterialButton saveButton,
            @NonNull TextView startDateView, @NonNull LinearLayout startDayLayout,
            @NonNull DeltaToolbar stopInfoToolbar) {
        this.rootView = rootView;
        this.endDateView = endDateView;
        this.endDayLayout = endDayLayout;
        this.linearLayout2 = linearLayout2;
        this.reasonLayout = reasonLayout;
        this.reasonStopView = reasonStopView;
        this.saveButton = saveButton;
        this.startDateView = startDateView;
        this.startDayLayout = startDayLayout;
        this.stopInfoToolbar = stopInfoToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach: the root has no parent-derived layout params and must be added to a
     * hierarchy by the caller.
     */
    @NonNull
    public static FragmentStopInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStopInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout's own root, which is what
        // bind must search; attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_stop_info, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStopInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // Each break leaves id at the value being searched, so the throw below reports the first
        // view that could not be found, such as reasonLayout when the first three lookups succeed
        // and the fourth fails.
        missingId: {
            id = R.id.endDateView;
            // A view with this id but of another class passes the null check and fails with
            // ClassCastException at this assignment instead.
            TextView endDateView = ViewBindings.findChildViewById(rootView, id);
            if (endDateView == null) {
                break missingId;
            }

            id = R.id.endDayLayout;
            LinearLayout endDayLayout = ViewBindings.findChildViewById(rootView, id);
            if (endDayLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.reasonLayout;
            LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonLayout == null) {
                break missingId;
            }

            id = R.id.reasonStopView;
            TextView reasonStopView = ViewBindings.findChildViewById(rootView, id);
            if (reasonStopView == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.startDateView;
            TextView startDateView = ViewBindings.findChildViewById(rootView, id);
            if (startDateView == null) {
                break missingId;
            }

            id = R.id.startDayLayout;
            LinearLayout startDayLayout = ViewBindings.findChildViewById(rootView, id);
            if (startDayLayout == null) {
                break missingId;
            }

            id = R.id.stopInfoToolbar;
            DeltaToolbar stopInfoToolbar = ViewBindings.findChildViewById(rootView, id);
            if (stopInfoToolbar == null) {
                break missingId;
            }

            // The cast happens only after all lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here, even when every child exists.
            return new FragmentStopInfoBinding((ConstraintLayout) rootView, endDateView,
                    endDayLayout, linearLayout2, reasonLayout, reasonStopView, saveButton,
                    startDateView, startDayLayout, stopInfoToolbar);
        }
        // getResourceName maps the numeric id back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces a layout that lacks a required id as an exception, never as a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
