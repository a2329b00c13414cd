/*
 * Binds the order views: a TabLayout with a separate indicator View, a ViewPager2, two price
 * TextViews, a nested LinearLayout named finalOrderLayout, an order button and a progress bar, all
 * under a LinearLayout root. Both inflate paths end in bind, which resolves eight children by id
 * and returns a binding only when each one is found. The tab strip and the pager are exposed side
 * by side, and this class makes no link between them; connecting them is left to the code that
 * holds the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.jalbemex.office.R;

/**
 * Binding for fragment_order.
 */
public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionPriceView;

  @NonNull
  public final MaterialButton doOrderButton;

  /**
   * A nested LinearLayout found by id below the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout finalOrderLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subscriptionFeePriceView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tabIndicatorView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionPriceView, @NonNull MaterialButton doOrderButton,
      @NonNull LinearLayout finalOrderLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView subscriptionFeePriceView, @NonNull View tabIndicatorView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.connectionPriceView = connectionPriceView;
    this.doOrderButton = doOrderButton;
    this.finalOrderLayout = finalOrderLayout;
    this.progressBar = progressBar;
    this.subscriptionFeePriceView = subscriptionFeePriceView;
    this.tabIndicatorView = tabIndicatorView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. Setting attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; the root is then added with the params
      // computed from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups go in field-name order and the first null stops the chain. For example, a layout
      // without tabLayout fails with R.id.tabLayout after the first six lookups succeed.
      id = R.id.connectionPriceView;
      TextView connectionPriceView = ViewBindings.findChildViewById(rootView, id);
      if (connectionPriceView == null) {
        break missingId;
      }

      id = R.id.doOrderButton;
      MaterialButton doOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (doOrderButton == null) {
        break missingId;
      }

      id = R.id.finalOrderLayout;
      LinearLayout finalOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalOrderLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscriptionFeePriceView;
      TextView subscriptionFeePriceView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFeePriceView == null) {
        break missingId;
      }

      id = R.id.tabIndicatorView;
      // Any view type satisfies this lookup, since the field is declared as View.
      View tabIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight references are fixed here and cannot be reassigned, so a new tree needs a new
      // binding.
      return new FragmentOrderBinding((LinearLayout) rootView, connectionPriceView, doOrderButton,
          finalOrderLayout, progressBar, subscriptionFeePriceView, tabIndicatorView, tabLayout,
          viewPager);
    }
    // getResourceName itself throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
