/*
 * Binds the license agreement layout: two MaterialButtons, a DeltaCheckbox and a DeltaToolbar
 * under a LinearLayout root. Both inflate overloads inflate R.layout.fragment_license_agreement
 * and hand the root to bind. bind looks up the four children in field order. It builds the binding
 * only when every child is found, and otherwise it throws naming the first id it could not find.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;
import com.jalbemex.office.ui.views.checkbox.DeltaCheckbox;

public final class FragmentLicenseAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two buttons have the same MaterialButton type and differ only by id.
     */
    @NonNull
    public final MaterialButton cancelButton;

    /**
     * The checkbox is the app's DeltaCheckbox class, so the layout must declare that class under
     * this id.
     */
    @NonNull
    public final DeltaCheckbox licenseCheckBox;

    @NonNull
    public final MaterialButton nextButton;

    /**
     * Bound from the id toolbar, a name other bindings in this package do not use for their
     * DeltaToolbar.
     */
    @NonNull
    public final DeltaToolbar toolbar;

    private FragmentLicenseAgreementBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton cancelButton, @NonNull DeltaCheckbox licenseCheckBox,
            @NonNull MaterialButton nextButton, @NonNull DeltaToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.licenseCheckBox = licenseCheckBox;
        this.nextButton = nextButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLicenseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLicenseAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root, which bind expects; the optional
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_license_agreement, parent, false);
        // A null parent with true fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLicenseAgreementBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.cancelButton;
            // Lookups run cancelButton, licenseCheckBox, nextButton, toolbar; if cancelButton and
            // toolbar are both absent, only cancelButton is reported.
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.licenseCheckBox;
            DeltaCheckbox licenseCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (licenseCheckBox == null) {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            DeltaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The LinearLayout cast is checked only after all four children are found.
            return new FragmentLicenseAgreementBinding((LinearLayout) rootView, cancelButton,
                    licenseCheckBox, nextButton, toolbar);
        }
        // id holds the failed id because each step sets it before looking up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
