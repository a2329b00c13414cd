/*
 * Binds the dialog_facility layout to typed fields: a connect button, a RecyclerView, a
 * SwipeRefreshLayout and a dialog toolbar, with the LinearLayout root also exposed as
 * containerFacilities. The inflate overloads inflate the layout and call bind. bind looks up the
 * four children in order and throws NullPointerException with the resource name of the first one
 * missing. containerFacilities is never looked up, because it is the root itself.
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
import com.jalbemex.office.ui.views.DeltaDialogToolbar;

public final class DialogFacilityBinding implements ViewBinding {
  /**
   * Top-level view of the layout. containerFacilities points to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton connectButton;

  /**
   * The same view as rootView, taken in bind by casting the root rather than by searching its
   * children.
   */
  @NonNull
  public final LinearLayout containerFacilities;

  @NonNull
  public final RecyclerView facilityList;

  @NonNull
  public final SwipeRefreshLayout facilityRefreshLayout;

  @NonNull
  public final DeltaDialogToolbar facilityToolbar;

  private DialogFacilityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton connectButton, @NonNull LinearLayout containerFacilities,
      @NonNull RecyclerView facilityList, @NonNull SwipeRefreshLayout facilityRefreshLayout,
      @NonNull DeltaDialogToolbar facilityToolbar) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.containerFacilities = containerFacilities;
    this.facilityList = facilityList;
    this.facilityRefreshLayout = facilityRefreshLayout;
    this.facilityToolbar = facilityToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params. addView below attaches when asked, and it
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacilityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves the failing one. If facilityList is
    // missing, the exception names it, and the refresh layout and toolbar are not checked.
    missingId: {
      id = R.id.connectButton;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      // The root cannot be missing, so no id or null check is needed. This cast runs only after
      // connectButton was found, so a non-LinearLayout root with no connect button reports the
      // missing button instead of a ClassCastException.
      LinearLayout containerFacilities = (LinearLayout) rootView;

      id = R.id.facilityList;
      RecyclerView facilityList = ViewBindings.findChildViewById(rootView, id);
      if (facilityList == null) {
        break missingId;
      }

      id = R.id.facilityRefreshLayout;
      SwipeRefreshLayout facilityRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (facilityRefreshLayout == null) {
        break missingId;
      }

      id = R.id.facilityToolbar;
      DeltaDialogToolbar facilityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (facilityToolbar == null) {
        break missingId;
      }

      // Reached only after the four lookups succeeded. The root is passed twice, as rootView and
      // as containerFacilities.
      return new DialogFacilityBinding((LinearLayout) rootView, connectButton, containerFacilities,
          facilityList, facilityRefreshLayout, facilityToolbar);
    }
    // The numeric id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
