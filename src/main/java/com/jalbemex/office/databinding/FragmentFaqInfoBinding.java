/*
 * Binds the FAQ answer layout by looking up a text view and a DeltaToolbar under a LinearLayout
 * root. Both inflate overloads inflate R.layout.fragment_faq_info and then call bind on the
 * result. bind checks answerView and then deltaToolbar. It builds the binding only when both are
 * present, and otherwise it throws with the first missing id's resource name.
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
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentFaqInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView answerView;

    /**
     * A custom toolbar view from the app's ui.views package, found by id like any other child.
     */
    @NonNull
    public final DeltaToolbar deltaToolbar;

    private FragmentFaqInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView answerView,
            @NonNull DeltaToolbar deltaToolbar) {
        this.rootView = rootView;
        this.answerView = answerView;
        this.deltaToolbar = deltaToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaqInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false here; attaching, when asked for, happens on the next
        // lines so bind still gets the layout root.
        View root = inflater.inflate(R.layout.fragment_faq_info, parent, false);
        // A null parent with attachToParent true fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqInfoBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.answerView;
            // A null here ends the block at once, and the error then names answerView even if
            // deltaToolbar is also missing.
            TextView answerView = ViewBindings.findChildViewById(rootView, id);
            if (answerView == null) {
                break missingId;
            }

            id = R.id.deltaToolbar;
            DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
            if (deltaToolbar == null) {
                break missingId;
            }

            // Succeeds only when the root is a LinearLayout; the cast runs after both children are
            // found.
            return new FragmentFaqInfoBinding((LinearLayout) rootView, answerView, deltaToolbar);
        }
        // id holds the failed lookup's id because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
