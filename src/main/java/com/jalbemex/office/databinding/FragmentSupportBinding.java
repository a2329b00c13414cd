/*
 * Binds the support screen layout, fragment_support, whose root is a LinearLayout holding a
 * toolbar, a call button and a column of text views. An inflate overload inflates the layout and
 * passes its root to bind, or bind wraps an existing tree directly. bind resolves the twelve
 * children by id in a fixed order; if any is absent it throws with that view's resource name, so
 * an instance is only ever built with every field set.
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

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentSupportBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout; returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton callButton;

    @NonNull
    public final DeltaToolbar deltaToolbar;

    @NonNull
    public final TextView faqView;

    @NonNull
    public final TextView onBoardingView;

    @NonNull
    public final TextView supportChatView;

    @NonNull
    public final TextView supportContactView;

    @NonNull
    public final TextView supportDeltaChatView;

    @NonNull
    public final TextView supportInstructionsView;

    @NonNull
    public final TextView supportMessageView;

    @NonNull
    public final TextView supportPayView;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    /**
     * Private, leaving bind as the only entry point, which has already null-checked every
     * argument.
     */
    private FragmentSupportBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton callButton, @NonNull DeltaToolbar deltaToolbar,
            @NonNull TextView faqView, @NonNull TextView onBoardingView,
            @NonNull TextView supportChatView, @NonNull TextView supportContactView,
            @NonNull TextView supportDeltaChatView, @NonNull TextView supportInstructionsView,
            @NonNull TextView supportMessageView, @NonNull TextView supportPayView,
            @NonNull TextView textView22, @NonNull TextView textView23) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.deltaToolbar = deltaToolbar;
        this.faqView = faqView;
        this.onBoardingView = onBoardingView;
        this.supportChatView = supportChatView;
        this.supportContactView = supportContactView;
        this.supportDeltaChatView = supportDeltaChatView;
        this.supportInstructionsView = supportInstructionsView;
        this.supportMessageView = supportMessageView;
        this.supportPayView = supportPayView;
        this.textView22 = textView22;
        this.textView23 = textView23;
    }

    /**
     * Narrows the return type to LinearLayout, so callers get the typed root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach; the returned root carries no parent-derived
     * layout params.
     */
    @NonNull
    public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the call returns this layout's root rather than the
        // parent, which is the view bind must search.
        View root = inflater.inflate(R.layout.fragment_support, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSupportBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // The labeled block routes any failed lookup to the throw with id unchanged, so the
        // message names the first missing view in this order.
        missingId: {
            id = R.id.callButton;
            // findChildViewById returns null for an absent id; a view of another class under the
            // id is cast without a check and fails with ClassCastException at the assignment.
            MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.deltaToolbar;
            DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
            if (deltaToolbar == null) {
                break missingId;
            }

            id = R.id.faqView;
            TextView faqView = ViewBindings.findChildViewById(rootView, id);
            if (faqView == null) {
                break missingId;
            }

            id = R.id.onBoardingView;
            TextView onBoardingView = ViewBindings.findChildViewById(rootView, id);
            if (onBoardingView == null) {
                break missingId;
            }

            id = R.id.supportChatView;
            TextView supportChatView = ViewBindings.findChildViewById(rootView, id);
            if (supportChatView == null) {
                break missingId;
            }

            id = R.id.supportContactView;
            TextView supportContactView = ViewBindings.findChildViewById(rootView, id);
            if (supportContactView == null) {
                break missingId;
            }

            id = R.id.supportDeltaChatView;
            TextView supportDeltaChatView = ViewBindings.findChildViewById(rootView, id);
            if (supportDeltaChatView == null) {
                break missingId;
            }

            id = R.id.supportInstructionsView;
            TextView supportInstructionsView = ViewBindings.findChildViewById(rootView, id);
            if (supportInstructionsView == null) {
                break missingId;
            }

            id = R.id.supportMessageView;
            TextView supportMessageView = ViewBindings.findChildViewById(rootView, id);
            if (supportMessageView == null) {
                break missingId;
            }

            id = R.id.supportPayView;
            TextView supportPayView = ViewBindings.findChildViewById(rootView, id);
            if (supportPayView == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            // Last lookup: reaching it means all eleven earlier views were found.
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            // Runs only after all twelve lookups succeed; a root that is not a LinearLayout fails
            // this cast with ClassCastException.
            return new FragmentSupportBinding((LinearLayout) rootView, callButton, deltaToolbar,
                    faqView, onBoardingView, supportChatView, supportContactView,
                    supportDeltaChatView, supportInstructionsView, supportMessageView, supportPayView,
                    textView22, textView23);
        }
        // getResourceName maps the remaining id to its package:type/entry name, so the exception
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view becomes an exception here rather than a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
