/*
 * Gives typed access to the question and answer text views of the item_faq layout, whose
 * LinearLayout root is also exposed as faqLayout. inflate creates the tree and bind resolves both
 * children, throwing for the first one it cannot find.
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

public final class ItemFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView answerView;

    /**
     * This is the same object as the private root, taken by casting rather than by id lookup.
     */
    @NonNull
    public final LinearLayout faqLayout;

    @NonNull
    public final TextView questionView;

    private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView answerView,
                           @NonNull LinearLayout faqLayout, @NonNull TextView questionView) {
        this.rootView = rootView;
        this.answerView = answerView;
        this.faqLayout = faqLayout;
        this.questionView = questionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching so the root comes back directly. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.answerView;
            TextView answerView = ViewBindings.findChildViewById(rootView, id);
            if (answerView == null) {
                break missingId;
            }
            // This cast runs between the two lookups. A missing answerView is reported before the
            // root type is checked, and a non-LinearLayout root throws ClassCastException here.
            LinearLayout faqLayout = (LinearLayout) rootView;
            id = R.id.questionView;
            TextView questionView = ViewBindings.findChildViewById(rootView, id);
            if (questionView == null) {
                break missingId;
            }
            return new ItemFaqBinding((LinearLayout) rootView, answerView, faqLayout, questionView);
        }
        // id holds either answerView's or questionView's id, whichever lookup broke out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
