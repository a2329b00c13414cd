/*
 * Binds the login layout, which has nine required children under a ConstraintLayout root: three
 * ImageButtons, a Material text input layout and its edit text, a LinearLayout, an ImageView, a
 * MaterialButton and a TextView. Both inflate overloads inflate R.layout.fragment_login and pass
 * the root to bind. bind looks up the children one by one in field order and builds the binding
 * only after all nine are found. The first missing child ends the search and is named in the
 * thrown exception.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalbemex.office.R;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * The ConstraintLayout root is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton contactButton;

    @NonNull
    public final ImageButton demoButton;

    /**
     * The input layout and the edit text are bound as separate fields, so each needs its own id in
     * the layout.
     */
    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextInputEditText emailInputText;

    /**
     * A LinearLayout child inside the ConstraintLayout root; it is a separate view from the root,
     * not the root itself.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final ImageButton supportButton;

    @NonNull
    public final TextView textView;

    private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton contactButton, @NonNull ImageButton demoButton,
            @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInputText,
            @NonNull LinearLayout linearLayout, @NonNull ImageView logoView,
            @NonNull MaterialButton nextButton, @NonNull ImageButton supportButton,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.contactButton = contactButton;
        this.demoButton = demoButton;
        this.emailInputLayout = emailInputLayout;
        this.emailInputText = emailInputText;
        this.linearLayout = linearLayout;
        this.logoView = logoView;
        this.nextButton = nextButton;
        this.supportButton = supportButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the ConstraintLayout root; the parent
        // only gives layout params.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // Passing true needs a non-null parent, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.contactButton;
            // Order is contactButton, demoButton, emailInputLayout, emailInputText, linearLayout,
            // logoView, nextButton, supportButton, textView; for example, a layout lacking
            // logoView and textView reports logoView.
            ImageButton contactButton = ViewBindings.findChildViewById(rootView, id);
            if (contactButton == null) {
                break missingId;
            }

            id = R.id.demoButton;
            ImageButton demoButton = ViewBindings.findChildViewById(rootView, id);
            if (demoButton == null) {
                break missingId;
            }

            id = R.id.emailInputLayout;
            TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            id = R.id.emailInputText;
            // Looked up independently of emailInputLayout; if the layout is found but the edit
            // text is not, the message names emailInputText.
            TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
            if (emailInputText == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.logoView;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.supportButton;
            // By this point seven children have been found; a miss here still discards them all
            // and throws.
            ImageButton supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all nine lookups succeed.
            return new FragmentLoginBinding((ConstraintLayout) rootView, contactButton, demoButton,
                    emailInputLayout, emailInputText, linearLayout, logoView, nextButton,
                    supportButton, textView);
        }
        // Reached only by a break; getResourceName converts the saved id into the full resource
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
