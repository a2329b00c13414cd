/*
 * Holds typed references to the item_frozen_list layout: a ConstraintLayout root with a text view,
 * a NestedScrollView and a RecyclerView named periodList. inflate creates the tree and bind
 * resolves the three children in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming it instead of returning a holder.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemFrozenListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyInfo;

    @NonNull
    public final NestedScrollView nestedScrollView2;

    /**
     * This holder sets no adapter or layout manager on the list, so callers must configure it
     * before it can show items.
     */
    @NonNull
    public final RecyclerView periodList;

    private ItemFrozenListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyInfo,
                                  @NonNull NestedScrollView nestedScrollView2, @NonNull RecyclerView periodList) {
        this.rootView = rootView;
        this.emptyInfo = emptyInfo;
        this.nestedScrollView2 = nestedScrollView2;
        this.periodList = periodList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFrozenListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFrozenListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the ConstraintLayout root as the returned view for bind. parent is
        // touched only when attachToParent is true and must then be non-null.
        View root = inflater.inflate(R.layout.item_frozen_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFrozenListBinding bind(@NonNull View rootView) {
        int id;
        // If nestedScrollView2 is missing, the block is left at the second lookup with id holding
        // its value, and periodList is never searched.
        missingId: {
            id = R.id.emptyInfo;
            TextView emptyInfo = ViewBindings.findChildViewById(rootView, id);
            if (emptyInfo == null) {
                break missingId;
            }
            id = R.id.nestedScrollView2;
            NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView2 == null) {
                break missingId;
            }
            id = R.id.periodList;
            RecyclerView periodList = ViewBindings.findChildViewById(rootView, id);
            if (periodList == null) {
                break missingId;
            }
            // The root cast is unchecked and runs only after all three children are found, so the
            // root must be a ConstraintLayout.
            return new ItemFrozenListBinding((ConstraintLayout) rootView, emptyInfo, nestedScrollView2, periodList);
        }
        // The thrown message carries the resource name of whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
