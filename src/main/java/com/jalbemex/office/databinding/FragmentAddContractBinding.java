/*
 * Binds the fragment_add_contract layout, whose ConstraintLayout root holds a card, a masked
 * contract input, a next button, a text view and an included title-and-back toolbar. inflate
 * builds the view tree and hands it to bind. bind resolves each child by id in a fixed order and
 * throws on the first one absent, so a returned instance always has all five fields set. The
 * toolbar is exposed as its own ToolbarTitleBackBinding rather than as a view.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.jalbemex.office.R;

public final class FragmentAddContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaskedEditText inputContractView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView textView12;

  /**
   * A nested binding for the included toolbar, built by ToolbarTitleBackBinding.bind on the
   * included root, so the toolbar's inner views are reached through this object.
   */
  @NonNull
  public final ToolbarTitleBackBinding toolbarAddContract;

  private FragmentAddContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull MaskedEditText inputContractView,
      @NonNull Button nextButton, @NonNull TextView textView12,
      @NonNull ToolbarTitleBackBinding toolbarAddContract) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.inputContractView = inputContractView;
    this.nextButton = nextButton;
    this.textView12 = textView12;
    this.toolbarAddContract = toolbarAddContract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attachToRoot false keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.fragment_add_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContractBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.inputContractView;
      MaskedEditText inputContractView = ViewBindings.findChildViewById(rootView, id);
      if (inputContractView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbarAddContract;
      // The included toolbar is fetched as a plain View; only its presence is checked here before
      // it is wrapped in its own binding.
      View toolbarAddContract = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddContract == null) {
        break missingId;
      }
      ToolbarTitleBackBinding binding_toolbarAddContract = ToolbarTitleBackBinding.bind(toolbarAddContract);

      return new FragmentAddContractBinding((ConstraintLayout) rootView, cardView,
          inputContractView, nextButton, textView12, binding_toolbarAddContract);
    }
    // If nextButton is absent, id still holds R.id.nextButton and the message names that entry;
    // textView12 and the toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
