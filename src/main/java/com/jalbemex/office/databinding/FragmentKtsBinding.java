/*
 * Binds the Kts layout, whose only required child is a RecyclerView under a LinearLayout root.
 * Both inflate overloads inflate R.layout.fragment_kts and pass the result to bind. bind looks up
 * ktsList and either returns a binding holding it or throws with its resource name.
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

public final class FragmentKtsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView ktsList;

    private FragmentKtsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView ktsList) {
        this.rootView = rootView;
        this.ktsList = ktsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKtsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKtsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout params; attaching is done below so bind gets
        // the layout root.
        View root = inflater.inflate(R.layout.fragment_kts, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKtsBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.ktsList;
            // With a single child, the error message can only ever name ktsList.
            RecyclerView ktsList = ViewBindings.findChildViewById(rootView, id);
            if (ktsList == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to pass.
            return new FragmentKtsBinding((LinearLayout) rootView, ktsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
