/*
 * Binds the equipment layout by finding its list and toolbar under the inflated root and keeping
 * them in final fields. Either inflate overload inflates R.layout.fragment_equipment and passes
 * the result to bind. bind checks equipmentList first and equipmentToolbar second, and builds the
 * object only when both are found. If one is missing, it throws with the resource name of the
 * first one absent.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentEquipmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView equipmentList;

    /**
     * Typed as the app's DeltaToolbar view, so the layout must declare that exact class for this
     * id or the lookup's result type will not match.
     */
    @NonNull
    public final DeltaToolbar equipmentToolbar;

    private FragmentEquipmentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView equipmentList, @NonNull DeltaToolbar equipmentToolbar) {
        this.rootView = rootView;
        this.equipmentList = equipmentList;
        this.equipmentToolbar = equipmentToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; the root is attached below by hand so the
        // inflater never returns the parent in place of the layout root.
        View root = inflater.inflate(R.layout.fragment_equipment, parent, false);
        // A true flag needs a non-null parent, because addView is called on it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEquipmentBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.equipmentList;
            // If the list is absent the block ends here and the toolbar is never looked up, so
            // only the list's id is reported.
            RecyclerView equipmentList = ViewBindings.findChildViewById(rootView, id);
            if (equipmentList == null) {
                break missingId;
            }

            id = R.id.equipmentToolbar;
            DeltaToolbar equipmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (equipmentToolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentEquipmentBinding((LinearLayout) rootView, equipmentList,
                    equipmentToolbar);
        }
        // id still holds the last id assigned before the break, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
