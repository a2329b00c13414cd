/*
 * Binds the item_facility layout, a MaterialCardView root showing an address, agreement and
 * contract numbers, a title, a status text and a status icon. inflate builds the tree and defers
 * to bind. bind looks up six children in a fixed order, takes the root itself as facilityCard, and
 * returns a holder whose fields never change. The first absent child stops the lookups and is
 * named in a NullPointerException.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalbemex.office.R;

public final class ItemFacilityBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final TextView agreementNumberView;

    @NonNull
    public final TextView contractNumberView;

    /**
     * This is the root card itself, not a separate child, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final MaterialCardView facilityCard;

    @NonNull
    public final TextView facilityTitleView;

    @NonNull
    public final ImageView iconStatusView;

    @NonNull
    public final TextView statusView;

    private ItemFacilityBinding(@NonNull MaterialCardView rootView, @NonNull TextView addressView,
                                @NonNull TextView agreementNumberView, @NonNull TextView contractNumberView,
                                @NonNull MaterialCardView facilityCard, @NonNull TextView facilityTitleView,
                                @NonNull ImageView iconStatusView, @NonNull TextView statusView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.agreementNumberView = agreementNumberView;
        this.contractNumberView = contractNumberView;
        this.facilityCard = facilityCard;
        this.facilityTitleView = facilityTitleView;
        this.iconStatusView = iconStatusView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFacilityBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params are created for the card. A caller adding it to a
        // container later gets that container's defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFacilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated card as the returned view. The optional addView then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_facility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFacilityBinding bind(@NonNull View rootView) {
        // id records which lookup is running. If contractNumberView is missing, the block is left
        // after three lookups and id points to it.
        int id;
        missingId: {
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }
            id = R.id.agreementNumberView;
            TextView agreementNumberView = ViewBindings.findChildViewById(rootView, id);
            if (agreementNumberView == null) {
                break missingId;
            }
            id = R.id.contractNumberView;
            TextView contractNumberView = ViewBindings.findChildViewById(rootView, id);
            if (contractNumberView == null) {
                break missingId;
            }
            // The cast sits after the first three lookups, so a missing addressView is reported
            // before a wrong root type could throw ClassCastException.
            MaterialCardView facilityCard = (MaterialCardView) rootView;
            id = R.id.facilityTitleView;
            TextView facilityTitleView = ViewBindings.findChildViewById(rootView, id);
            if (facilityTitleView == null) {
                break missingId;
            }
            id = R.id.iconStatusView;
            ImageView iconStatusView = ViewBindings.findChildViewById(rootView, id);
            if (iconStatusView == null) {
                break missingId;
            }
            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            // rootView is passed twice, once as the private root and once as facilityCard.
            return new ItemFacilityBinding((MaterialCardView) rootView, addressView, agreementNumberView,
                    contractNumberView, facilityCard, facilityTitleView, iconStatusView, statusView);
        }
        // The name is resolved from the root's own resources, which requires the id to exist in
        // them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
