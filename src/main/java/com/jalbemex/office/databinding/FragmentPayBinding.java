/*
 * Binds the pay views: an amount input made of a TextInputLayout and its TextInputEditText, a
 * DeltaToolbar, a RecyclerView named feeList, an info TextView and a pay button, all under a
 * LinearLayout root. Both inflate methods hand the new tree to bind, which finds the six children
 * by id in a fixed order and builds the binding only if every lookup succeeds. DeltaToolbar is
 * found by id like any other child, so it must sit directly in this layout as a view rather than
 * as an included binding.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

/**
 * Binding for fragment_pay: the payment method, the suggested fees, the sum and the pay button.
 */
public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final TextInputEditText amountInputText;

  /**
   * Unlike the other fields, this is an app-specific view class; the lookup returns it already
   * typed as DeltaToolbar.
   */
  @NonNull
  public final DeltaToolbar deltaToolbar;

  /**
   * No adapter is attached by this class; the list is returned as inflated.
   */
  @NonNull
  public final RecyclerView feeList;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final MaterialButton payButton;

  private FragmentPayBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout amountInputLayout, @NonNull TextInputEditText amountInputText,
      @NonNull DeltaToolbar deltaToolbar, @NonNull RecyclerView feeList,
      @NonNull TextView infoTextView, @NonNull MaterialButton payButton) {
    this.rootView = rootView;
    this.amountInputLayout = amountInputLayout;
    this.amountInputText = amountInputText;
    this.deltaToolbar = deltaToolbar;
    this.feeList = feeList;
    this.infoTextView = infoTextView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind fails, the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.amountInputLayout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      // If amountInputLayout was found but this edit text was not, the error names
      // R.id.amountInputText and no later lookup runs.
      id = R.id.amountInputText;
      TextInputEditText amountInputText = ViewBindings.findChildViewById(rootView, id);
      if (amountInputText == null) {
        break missingId;
      }

      // The generic findChildViewById takes DeltaToolbar as its type from the assignment, so a
      // view of another class at this id fails with ClassCastException.
      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.feeList;
      RecyclerView feeList = ViewBindings.findChildViewById(rootView, id);
      if (feeList == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, both for this cast and for the declared return type of
      // getRoot.
      return new FragmentPayBinding((LinearLayout) rootView, amountInputLayout, amountInputText,
          deltaToolbar, feeList, infoTextView, payButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
