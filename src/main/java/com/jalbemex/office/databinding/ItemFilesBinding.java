/*
 * Binds the item_files layout, a CardView root holding a delete ImageButton and a file name text
 * view. inflate builds the tree and passes the root to bind. bind resolves both children and
 * throws for the first one absent.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemFilesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This field is typed as ImageButton. A view with this id of another type fails at the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final TextView nameFileView;

    private ItemFilesBinding(@NonNull CardView rootView, @NonNull ImageButton deleteButton,
                             @NonNull TextView nameFileView) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.nameFileView = nameFileView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false returns the CardView itself rather than parent. Attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go deleteButton then nameFileView. If only nameFileView is absent, id holds its
        // value when the block is left.
        missingId: {
            id = R.id.deleteButton;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.nameFileView;
            TextView nameFileView = ViewBindings.findChildViewById(rootView, id);
            if (nameFileView == null) {
                break missingId;
            }
            // The root is cast only after both children are found, so it must be a CardView.
            return new ItemFilesBinding((CardView) rootView, deleteButton, nameFileView);
        }
        // Turns the failing int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
