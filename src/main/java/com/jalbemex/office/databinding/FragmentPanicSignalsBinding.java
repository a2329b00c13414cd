/*
 * Binds the panic signal views: a RecyclerView and a TextView, both under a FrameLayout root.
 * inflate produces the tree and passes it to bind, which finds both children by id or throws an
 * exception naming the missing one. This class does not decide which of the two is shown.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

/**
 * Binding for fragment_panic_signals: the list and the text shown when it is empty.
 */
public final class FragmentPanicSignalsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found as a sibling of panicSignalsList under the same root; setting its visibility is left to
   * the caller.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Returned with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView panicSignalsList;

  private FragmentPanicSignalsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull RecyclerView panicSignalsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.panicSignalsList = panicSignalsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanicSignalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanicSignalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_panic_signals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanicSignalsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Looked up first, so if both children are missing, the message names emptyView.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.panicSignalsList;
      RecyclerView panicSignalsList = ViewBindings.findChildViewById(rootView, id);
      if (panicSignalsList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root other than FrameLayout makes the cast throw
      // ClassCastException.
      return new FragmentPanicSignalsBinding((FrameLayout) rootView, emptyView, panicSignalsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
