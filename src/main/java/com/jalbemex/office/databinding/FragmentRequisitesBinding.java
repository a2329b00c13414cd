/*
 * Binds the fragment_requisites layout, whose root is a LinearLayout, to eight RequisiteField
 * references, one per field id. inflate creates the view tree and delegates to bind. bind resolves
 * the fields one by one in the order bankAccount, bankName, bik, corrAccount, inn, kpp, nds,
 * recipient, and builds the binding only when every lookup succeeds. The resulting object holds no
 * other state and only exposes the views, so reading or writing the fields is left to the caller.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.RequisiteField;

public final class FragmentRequisitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RequisiteField bankAccountField;

  @NonNull
  public final RequisiteField bankNameField;

  @NonNull
  public final RequisiteField bikField;

  @NonNull
  public final RequisiteField corrAccountField;

  @NonNull
  public final RequisiteField innField;

  @NonNull
  public final RequisiteField kppField;

  @NonNull
  public final RequisiteField ndsField;

  @NonNull
  public final RequisiteField recipientField;

  /**
   * All eight fields share one type, so the argument order here must match the order used in bind.
   * Swapping two arguments would still compile and bind the wrong views.
   */
  private FragmentRequisitesBinding(@NonNull LinearLayout rootView,
      @NonNull RequisiteField bankAccountField, @NonNull RequisiteField bankNameField,
      @NonNull RequisiteField bikField, @NonNull RequisiteField corrAccountField,
      @NonNull RequisiteField innField, @NonNull RequisiteField kppField,
      @NonNull RequisiteField ndsField, @NonNull RequisiteField recipientField) {
    this.rootView = rootView;
    this.bankAccountField = bankAccountField;
    this.bankNameField = bankNameField;
    this.bikField = bikField;
    this.corrAccountField = corrAccountField;
    this.innField = innField;
    this.kppField = kppField;
    this.ndsField = ndsField;
    this.recipientField = recipientField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequisitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout params for the root, and the root's
    // layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_requisites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequisitesBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it still identifies the field that was
    // not found.
    int id;
    missingId: {
      id = R.id.bankAccountField;
      // findChildViewById searches inside the root's children, not the root itself, and returns
      // null rather than throwing when the id is absent.
      RequisiteField bankAccountField = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountField == null) {
        break missingId;
      }

      id = R.id.bankNameField;
      RequisiteField bankNameField = ViewBindings.findChildViewById(rootView, id);
      if (bankNameField == null) {
        break missingId;
      }

      id = R.id.bikField;
      RequisiteField bikField = ViewBindings.findChildViewById(rootView, id);
      if (bikField == null) {
        break missingId;
      }

      id = R.id.corrAccountField;
      RequisiteField corrAccountField = ViewBindings.findChildViewById(rootView, id);
      if (corrAccountField == null) {
        break missingId;
      }

      id = R.id.innField;
      RequisiteField innField = ViewBindings.findChildViewById(rootView, id);
      if (innField == null) {
        break missingId;
      }

      id = R.id.kppField;
      RequisiteField kppField = ViewBindings.findChildViewById(rootView, id);
      if (kppField == null) {
        break missingId;
      }

      id = R.id.ndsField;
      RequisiteField ndsField = ViewBindings.findChildViewById(rootView, id);
      if (ndsField == null) {
        break missingId;
      }

      id = R.id.recipientField;
      RequisiteField recipientField = ViewBindings.findChildViewById(rootView, id);
      if (recipientField == null) {
        break missingId;
      }

      return new FragmentRequisitesBinding((LinearLayout) rootView, bankAccountField, bankNameField,
          bikField, corrAccountField, innField, kppField, ndsField, recipientField);
    }
    // Example: if bikField is absent, the first two lookups pass and id is left at R.id.bikField.
    // The message then reads like "Missing required view with ID:
    // com.jalbemex.office:id/bikField", and the later fields are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
