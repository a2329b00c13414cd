/*
 * Binds the payment views: a PagingRecyclerView of contracts and a progress bar, both under a
 * FrameLayout root. inflate builds the tree and bind resolves both children by id. If a lookup
 * comes back null, bind fails with an exception that names the first such id.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.paging.PagingRecyclerView;

/**
 * Binding for fragment_payment.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An app-specific list type found by id like the platform views; no adapter is set here.
   */
  @NonNull
  public final PagingRecyclerView contractsList;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull PagingRecyclerView contractsList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contractsList = contractsList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.contractsList;
      // The target type PagingRecyclerView comes from the assignment, so a view of another class
      // at this id throws ClassCastException here.
      PagingRecyclerView contractsList = ViewBindings.findChildViewById(rootView, id);
      if (contractsList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Reached only after contractsList is found; if both children are missing, the message names
      // contractsList.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, both for the cast and for the declared type of getRoot.
      return new FragmentPaymentBinding((FrameLayout) rootView, contractsList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
