/*
 * Binds the phone-entry views: two MaterialButtons, a TextView for the number and an included
 * toolbar, all under a ConstraintLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the plain views directly and the toolbar in two steps, first as a View by id and then
 * through ToolbarTitleBackBinding.bind. The nested binding is stored whole, so callers reach the
 * toolbar's children through toolbarAddContract rather than through fields of this class.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.jalbemex.office.R;

/**
 * Binding for fragment_enter_phone. toolbarAddContract is an included layout, exposed as its own
 * binding.
 */
public final class FragmentEnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changeNumberButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView phoneView;

  /**
   * Holds a binding, not a view; its root is the view found under R.id.toolbarAddContract.
   */
  @NonNull
  public final ToolbarTitleBackBinding toolbarAddContract;

  private FragmentEnterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changeNumberButton, @NonNull MaterialButton nextButton,
      @NonNull TextView phoneView, @NonNull ToolbarTitleBackBinding toolbarAddContract) {
    this.rootView = rootView;
    this.changeNumberButton = changeNumberButton;
    this.nextButton = nextButton;
    this.phoneView = phoneView;
    this.toolbarAddContract = toolbarAddContract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_enter_phone, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so a null parent is accepted when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPhoneBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked first, so a layout lacking several of these views reports changeNumberButton
      // before any other.
      id = R.id.changeNumberButton;
      MaterialButton changeNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.toolbarAddContract;
      // Looked up as a plain View because this step only checks that the view is present; typed
      // access comes from the nested binding.
      View toolbarAddContract = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddContract == null) {
        break missingId;
      }
      // Runs only after the included root is found, so null is never passed on; the included
      // layout's own children are resolved from toolbarAddContract rather than from rootView.
      ToolbarTitleBackBinding binding_toolbarAddContract = ToolbarTitleBackBinding.bind(toolbarAddContract);

      // The ConstraintLayout cast requires the inflated root to be that type; any other root
      // throws ClassCastException.
      return new FragmentEnterPhoneBinding((ConstraintLayout) rootView, changeNumberButton,
          nextButton, phoneView, binding_toolbarAddContract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
