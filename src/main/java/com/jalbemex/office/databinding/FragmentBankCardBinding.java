/*
 * Binds the fragment_bank_card layout, which has a ConstraintLayout root with a RecyclerView card
 * list, a DeltaToolbar, a history button and a text view. bind resolves the four children by id
 * and throws, naming the first one missing; the inflate methods only create the view tree and
 * delegate to bind.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the code
   * that uses the binding has to supply them.
   */
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final MaterialButton historyButton;

  @NonNull
  public final TextView textView24;

  private FragmentBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardList, @NonNull DeltaToolbar deltaToolbar,
      @NonNull MaterialButton historyButton, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.deltaToolbar = deltaToolbar;
    this.historyButton = historyButton;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is handled by the lines that follow.
    View root = inflater.inflate(R.layout.fragment_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardList;
      // The ids are checked in the order cardList, deltaToolbar, historyButton, textView24, and
      // that order decides which name the exception reports when several are missing.
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.historyButton;
      MaterialButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The root is cast only after all four children were found.
      return new FragmentBankCardBinding((ConstraintLayout) rootView, cardList, deltaToolbar,
          historyButton, textView24);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding here, so a caller never receives an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
