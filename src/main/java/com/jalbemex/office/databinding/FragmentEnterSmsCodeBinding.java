/*
 * Finds the views of the SMS code entry layout by id and keeps them in final fields for the screen
 * that shows it. Both inflate overloads inflate R.layout.fragment_enter_sms_code and hand the root
 * to bind. bind looks up the five required children in field order and builds the object only when
 * every one is present. Otherwise it throws, naming the first absent id. The toolbar child is
 * wrapped in a ToolbarTitleBackBinding, so this binding holds a nested binding rather than a plain
 * view.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentEnterSmsCodeBinding implements ViewBinding {
    /**
     * The root stays private and is reached only through getRoot, which returns the same instance
     * every time; each public field is a descendant of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final TextInputLayout smsCodeInputLayout;

    @NonNull
    public final TextInputEditText smsCodeInputView;

    @NonNull
    public final TextView textView6;

    /**
     * Holds the binding of the toolbar child instead of the child view, so the toolbar's own views
     * are reached through this field.
     */
    @NonNull
    public final ToolbarTitleBackBinding toolbarSmsCode;

    private FragmentEnterSmsCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton nextButton, @NonNull TextInputLayout smsCodeInputLayout,
            @NonNull TextInputEditText smsCodeInputView, @NonNull TextView textView6,
            @NonNull ToolbarTitleBackBinding toolbarSmsCode) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.smsCodeInputLayout = smsCodeInputLayout;
        this.smsCodeInputView = smsCodeInputView;
        this.textView6 = textView6;
        this.toolbarSmsCode = toolbarSmsCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is attached
        // nowhere; the caller adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than the
        // parent, and the parent, if given, only supplies layout params; attaching by hand
        // afterwards keeps bind working on the layout root in both cases.
        View root = inflater.inflate(R.layout.fragment_enter_sms_code, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterSmsCodeBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.nextButton;
            // The first null lookup ends the block with id still holding that view's id; for
            // example, if nextButton is found but smsCodeInputLayout is not, the error names
            // smsCodeInputLayout.
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.smsCodeInputLayout;
            TextInputLayout smsCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeInputLayout == null) {
                break missingId;
            }

            id = R.id.smsCodeInputView;
            TextInputEditText smsCodeInputView = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeInputView == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.toolbarSmsCode;
            View toolbarSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSmsCode == null) {
                break missingId;
            }
            // Any exception thrown by ToolbarTitleBackBinding.bind leaves this method unchanged,
            // not through the missing-id message below.
            ToolbarTitleBackBinding binding_toolbarSmsCode = ToolbarTitleBackBinding.bind(toolbarSmsCode);

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here only after every child lookup has succeeded.
            return new FragmentEnterSmsCodeBinding((ConstraintLayout) rootView, nextButton,
                    smsCodeInputLayout, smsCodeInputView, textView6, binding_toolbarSmsCode);
        }
        // This line is reached only through a break, and getResourceName turns the saved int id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
