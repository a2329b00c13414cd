/*
 * Holds the views of the dialog_phones layout: a ConstraintLayout root, a RecyclerView named
 * phoneList and a TextView named textView14. Both inflate overloads finish in bind, which finds
 * the two children by id and returns the holder, or throws a NullPointerException naming the first
 * id not found.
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

import com.jalbemex.office.R;

public final class DialogPhonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView phoneList;

  @NonNull
  public final TextView textView14;

  private DialogPhonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView phoneList, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.phoneList = phoneList;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back rather than parent; parent only shapes its
    // layout params. The addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phoneList;
      RecyclerView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a root of another class throws
      // ClassCastException after both lookups succeed.
      return new DialogPhonesBinding((ConstraintLayout) rootView, phoneList, textView14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
