/*
 * Binds the fragment_security_interface layout to a ConstraintLayout root and six children: three
 * text views, a DeltaToolbar, an ImageView and a DiscreteScrollView. Either inflate overload
 * creates the views and passes the new root to bind. bind checks each child id in order and
 * returns a binding only if all are present; otherwise it throws a NullPointerException that names
 * the first id not found. The binding only stores these references and does not attach adapters or
 * listeners to them.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentSecurityInterfaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final DiscreteScrollView interfaceList;

  @NonNull
  public final TextView interfaceNameView;

  @NonNull
  public final TextView textView11;

  /**
   * Kept private; every argument here has already passed a null check in bind.
   */
  private FragmentSecurityInterfaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseView, @NonNull DeltaToolbar deltaToolbar,
      @NonNull ImageView indicatorView, @NonNull DiscreteScrollView interfaceList,
      @NonNull TextView interfaceNameView, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.chooseView = chooseView;
    this.deltaToolbar = deltaToolbar;
    this.indicatorView = indicatorView;
    this.interfaceList = interfaceList;
    this.interfaceNameView = interfaceNameView;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is attached nowhere and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_security_interface, parent, false);
    // Attaches only after inflation succeeds. With attachToParent true, a null parent fails on
    // this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityInterfaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseView;
      TextView chooseView = ViewBindings.findChildViewById(rootView, id);
      if (chooseView == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.interfaceList;
      // The lookup is generic over the target type. A view with this id but a different class
      // therefore fails with ClassCastException here, not with the missing-view exception.
      DiscreteScrollView interfaceList = ViewBindings.findChildViewById(rootView, id);
      if (interfaceList == null) {
        break missingId;
      }

      id = R.id.interfaceNameView;
      TextView interfaceNameView = ViewBindings.findChildViewById(rootView, id);
      if (interfaceNameView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      return new FragmentSecurityInterfaceBinding((ConstraintLayout) rootView, chooseView,
          deltaToolbar, indicatorView, interfaceList, interfaceNameView, textView11);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null. For example,
    // it is R.id.interfaceList when the scroll view is absent, and interfaceNameView and
    // textView11 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
