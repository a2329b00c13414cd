/*
 * Wraps the views of the fragment_trust_persons layout in typed final fields. Both inflate
 * overloads create the view tree and pass it to bind, which finds the add button, list and refresh
 * container by id and only then calls the private constructor. An instance therefore never holds a
 * null view, and it does no further lookups after construction.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class FragmentTrustPersonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final RecyclerView listPersons;

  @NonNull
  public final SwipeRefreshLayout swiperLayout;

  /**
   * Private so that every instance comes through bind after all three lookups have succeeded.
   */
  private FragmentTrustPersonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addButton, @NonNull RecyclerView listPersons,
      @NonNull SwipeRefreshLayout swiperLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listPersons = listPersons;
    this.swiperLayout = swiperLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrustPersonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrustPersonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater even when not attaching, so layout attributes resolve
    // against it; attaching is done separately below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_trust_persons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrustPersonsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.listPersons;
      RecyclerView listPersons = ViewBindings.findChildViewById(rootView, id);
      if (listPersons == null) {
        break missingId;
      }

      id = R.id.swiperLayout;
      SwipeRefreshLayout swiperLayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperLayout == null) {
        break missingId;
      }

      return new FragmentTrustPersonsBinding((LinearLayout) rootView, addButton, listPersons,
          swiperLayout);
    }
    // id still holds the id whose lookup failed, because each step assigns it before searching; a
    // missing listPersons, for example, reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
