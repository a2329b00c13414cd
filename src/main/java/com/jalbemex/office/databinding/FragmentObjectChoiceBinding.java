/*
 * Binds the object choice views: contract and facility inputs, each a TextInputLayout with its
 * TextInputEditText, plus a next button, a progress bar and a reset text, all under a LinearLayout
 * root. Inflating routes through bind, which checks seven ids in turn and returns a binding only
 * when every one resolves; otherwise it reports the first id that failed. Each input and its
 * layout are kept as separate fields, so the text is read from the edit text while the error and
 * hint state belongs to the layout.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.jalbemex.office.R;

/**
 * Binding for fragment_object_choice.
 */
public final class FragmentObjectChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Pairs with contractLayout; both must be present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText contractInputText;

  @NonNull
  public final TextInputLayout contractLayout;

  /**
   * Pairs with facilityLayout in the same way as the contract fields.
   */
  @NonNull
  public final TextInputEditText facilityInputText;

  @NonNull
  public final TextInputLayout facilityLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resetView;

  private FragmentObjectChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText contractInputText, @NonNull TextInputLayout contractLayout,
      @NonNull TextInputEditText facilityInputText, @NonNull TextInputLayout facilityLayout,
      @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar,
      @NonNull TextView resetView) {
    this.rootView = rootView;
    this.contractInputText = contractInputText;
    this.contractLayout = contractLayout;
    this.facilityInputText = facilityInputText;
    this.facilityLayout = facilityLayout;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.resetView = resetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObjectChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_object_choice, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws for a missing view, the inflated
      // tree has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectChoiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a failed lookup leaves exactly that id for
      // the message. For example, if only progressBar is absent, the first five lookups pass and
      // id equals R.id.progressBar when the block is left.
      id = R.id.contractInputText;
      TextInputEditText contractInputText = ViewBindings.findChildViewById(rootView, id);
      if (contractInputText == null) {
        break missingId;
      }

      id = R.id.contractLayout;
      TextInputLayout contractLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractLayout == null) {
        break missingId;
      }

      id = R.id.facilityInputText;
      TextInputEditText facilityInputText = ViewBindings.findChildViewById(rootView, id);
      if (facilityInputText == null) {
        break missingId;
      }

      id = R.id.facilityLayout;
      TextInputLayout facilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resetView;
      TextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      // All seven lookups have returned non-null views by this point, matching the constructor's
      // NonNull parameters.
      return new FragmentObjectChoiceBinding((LinearLayout) rootView, contractInputText,
          contractLayout, facilityInputText, facilityLayout, nextButton, progressBar, resetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, in package:type/entry form, rather
    // than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
