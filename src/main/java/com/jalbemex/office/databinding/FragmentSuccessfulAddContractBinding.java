/*
 * Binds the three child views of the fragment_successful_add_contract layout, a close button, an
 * image and a text view, under a ConstraintLayout root. inflate builds the layout and passes its
 * root to bind, which finds each child by id and throws naming the first one missing.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class FragmentSuccessfulAddContractBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView15;

    /**
     * Private, so every instance comes from bind with all three views already confirmed non-null.
     */
    private FragmentSuccessfulAddContractBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton closeButton, @NonNull ImageView imageView2,
            @NonNull TextView textView15) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.imageView2 = imageView2;
        this.textView15 = textView15;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSuccessfulAddContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuccessfulAddContractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned for bind; attaching, if
        // requested, is done by addView below and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_successful_add_contract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSuccessfulAddContractBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // A failed lookup breaks out with id still holding the searched id, so the error names
        // that view; for example, a missing imageView2 is reported even though closeButton was
        // found.
        missingId: {
            id = R.id.closeButton;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            // The root is cast only here, so a root of another type throws ClassCastException
            // after the lookups have already succeeded.
            return new FragmentSuccessfulAddContractBinding((ConstraintLayout) rootView, closeButton,
                    imageView2, textView15);
        }
        // getResourceName turns the id into its package:type/entry name for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
