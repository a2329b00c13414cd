/*
 * Binds the fragment_connect_facility layout, which holds a list of connections and a town text
 * field with the input layout around it. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an existing root to bind directly. The binding keeps the root as a
 * LinearLayout and exposes the three children as public final fields.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalbemex.office.R;

public final class FragmentConnectFacilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView connectionsList;

  @NonNull
  public final TextInputLayout townInputLayout;

  @NonNull
  public final TextInputEditText townInputText;

  private FragmentConnectFacilityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView connectionsList, @NonNull TextInputLayout townInputLayout,
      @NonNull TextInputEditText townInputText) {
    this.rootView = rootView;
    this.connectionsList = connectionsList;
    this.townInputLayout = townInputLayout;
    this.townInputText = townInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means the returned binding's root is
    // always the layout's own root, whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_connect_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectFacilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Views are looked up in field order. If connectionsList and townInputLayout exist but
      // townInputText does not, id is left at R.id.townInputText and that name goes into the
      // exception.
      id = R.id.connectionsList;
      RecyclerView connectionsList = ViewBindings.findChildViewById(rootView, id);
      if (connectionsList == null) {
        break missingId;
      }

      id = R.id.townInputLayout;
      TextInputLayout townInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (townInputLayout == null) {
        break missingId;
      }

      id = R.id.townInputText;
      TextInputEditText townInputText = ViewBindings.findChildViewById(rootView, id);
      if (townInputText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentConnectFacilityBinding((LinearLayout) rootView, connectionsList,
          townInputLayout, townInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
