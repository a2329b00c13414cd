/*
 * Holds typed references to the views of the item_document layout: a LinearLayout root with an
 * icon and three text views. Both inflate overloads end in bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves each required child by id and builds the unchangeable
 * holder, or throws with the name of the first id it could not find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemDocumentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind casts the root itself and does not look it
     * up by id.
     */
    @NonNull
    public final LinearLayout docLayout;

    @NonNull
    public final TextView fileTypeAndSizeView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView typeView;

    private ItemDocumentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout docLayout,
                                @NonNull TextView fileTypeAndSizeView, @NonNull ImageView iconView,
                                @NonNull TextView nameView, @NonNull TextView typeView) {
        this.rootView = rootView;
        this.docLayout = docLayout;
        this.fileTypeAndSizeView = fileTypeAndSizeView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.typeView = typeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params, while false stops it from
        // attaching the view and returning parent instead of the new root. The view is then added
        // by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDocumentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than with the missing-view error below.
            LinearLayout docLayout = (LinearLayout) rootView;
            id = R.id.fileTypeAndSizeView;
            TextView fileTypeAndSizeView = ViewBindings.findChildViewById(rootView, id);
            if (fileTypeAndSizeView == null) {
                break missingId;
            }
            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.typeView;
            TextView typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }
            return new ItemDocumentBinding((LinearLayout) rootView, docLayout, fileTypeAndSizeView, iconView,
                    nameView, typeView);
        }
        // id still holds the value set just before the lookup that returned null. If both iconView
        // and nameView are absent, only iconView's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
