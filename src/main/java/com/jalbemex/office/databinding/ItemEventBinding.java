/*
 * Gives typed access to the four text views of the item_event layout under its LinearLayout root.
 * inflate creates the view tree and passes the root to bind. bind looks up date, info, person name
 * and title in that order and constructs the holder only when none of them is null. A missing
 * child ends in a NullPointerException carrying its resource name.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView infoView;

    @NonNull
    public final TextView personNameView;

    @NonNull
    public final TextView titleView;

    private ItemEventBinding(@NonNull LinearLayout rootView, @NonNull TextView dateView,
                             @NonNull TextView infoView, @NonNull TextView personNameView,
                             @NonNull TextView titleView) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.infoView = infoView;
        this.personNameView = personNameView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload uses no parent and no attaching, so it simply inflates the layout and
        // binds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned view the layout root.
        // Adding it afterwards requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If dateView and titleView are both absent, the break
        // happens at dateView and only that id is reported.
        int id;
        missingId: {
            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            id = R.id.infoView;
            TextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }
            id = R.id.personNameView;
            TextView personNameView = ViewBindings.findChildViewById(rootView, id);
            if (personNameView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The root cast is reached only after all four lookups succeed. A root of another type
            // then throws ClassCastException instead of the missing-view exception.
            return new ItemEventBinding((LinearLayout) rootView, dateView, infoView, personNameView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
