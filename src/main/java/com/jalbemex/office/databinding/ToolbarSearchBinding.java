/*
 * Binds the toolbar_search layout, whose LinearLayout root is also exposed as toolbarRoot, along
 * with a clear button, a cancel text view and an editable search field. bind looks up the three
 * children in order and then reuses the root. The constructor stores all of them in final fields,
 * so the holder's views cannot be swapped later.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearSearch;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final AppCompatEditText searchInputText;

  /**
   * This is the same object as the root from getRoot.
   */
  @NonNull
  public final LinearLayout toolbarRoot;

  private ToolbarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton clearSearch,
      @NonNull TextView searchCancel, @NonNull AppCompatEditText searchInputText,
      @NonNull LinearLayout toolbarRoot) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.searchCancel = searchCancel;
    this.searchInputText = searchInputText;
    this.toolbarRoot = toolbarRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached and the caller must add it. The parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clearSearch;
      ImageButton clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      // The layout ids here use underscores, search_cancel and search_input_text, while the field
      // names are camel-case forms of them.
      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      AppCompatEditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // is reported as a ClassCastException, not as a missing view.
      LinearLayout toolbarRoot = (LinearLayout) rootView;

      return new ToolbarSearchBinding((LinearLayout) rootView, clearSearch, searchCancel,
          searchInputText, toolbarRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
