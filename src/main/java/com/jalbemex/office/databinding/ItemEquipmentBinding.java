/*
 * Holds typed references to the views of the item_equipment layout, whose CardView root carries an
 * add button, an image and six text views. Each inflate overload inflates without attaching, adds
 * the root to parent only on request, then hands it to bind. bind checks eight children in a fixed
 * order and builds the holder only when all of them are present. Otherwise it throws for the first
 * one that is absent.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class ItemEquipmentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton addButton;

    /**
     * This field refers to the root CardView itself, so cardLayout and getRoot() give back one
     * object.
     */
    @NonNull
    public final CardView cardLayout;

    @NonNull
    public final TextView moreView;

    @NonNull
    public final ImageView orderImageView;

    @NonNull
    public final TextView priceConnectView;

    @NonNull
    public final TextView priceDayView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView titleView;

    private ItemEquipmentBinding(@NonNull CardView rootView, @NonNull MaterialButton addButton,
                                 @NonNull CardView cardLayout, @NonNull TextView moreView,
                                 @NonNull ImageView orderImageView, @NonNull TextView priceConnectView,
                                 @NonNull TextView priceDayView, @NonNull TextView textView2,
                                 @NonNull TextView textView3, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.cardLayout = cardLayout;
        this.moreView = moreView;
        this.orderImageView = orderImageView;
        this.priceConnectView = priceConnectView;
        this.priceDayView = priceDayView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params here.
        // Sizing then depends on whatever container the caller later adds the view to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the new CardView rather than parent, which bind needs as
        // its root. Attaching is done afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_equipment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEquipmentBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup so that, after a break out of the labelled block, it
        // names the lookup that failed.
        int id;
        missingId: {
            id = R.id.addButton;
            MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            // The cast follows the addButton lookup. A missing addButton is therefore reported as
            // a missing view even when the root is not a CardView, and a wrong root type otherwise
            // throws ClassCastException here.
            CardView cardLayout = (CardView) rootView;
            id = R.id.moreView;
            TextView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }
            id = R.id.orderImageView;
            ImageView orderImageView = ViewBindings.findChildViewById(rootView, id);
            if (orderImageView == null) {
                break missingId;
            }
            id = R.id.priceConnectView;
            TextView priceConnectView = ViewBindings.findChildViewById(rootView, id);
            if (priceConnectView == null) {
                break missingId;
            }
            id = R.id.priceDayView;
            TextView priceDayView = ViewBindings.findChildViewById(rootView, id);
            if (priceDayView == null) {
                break missingId;
            }
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            return new ItemEquipmentBinding((CardView) rootView, addButton, cardLayout, moreView, orderImageView,
                    priceConnectView, priceDayView, textView2, textView3, titleView);
        }
        // getResourceName turns the int id into a full name of the form package:id/entry. For
        // example, it ends in id/moreView when moreView is the first lookup to return null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
