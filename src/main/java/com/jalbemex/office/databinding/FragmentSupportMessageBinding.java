/*
 * Holds typed references to the nineteen child views of the fragment_support_message layout under
 * a FrameLayout root. They include a toolbar, an email input, a file list, a switch, two buttons
 * and several text and image views. Callers reach them by inflating the layout through either
 * inflate overload or by handing an existing root to bind, which performs every lookup before
 * calling the private constructor. An instance therefore exists only when all nineteen views were
 * found. Otherwise bind stops at the first absent id and throws NullPointerException with that
 * id's resource name.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalbemex.office.R;
import com.jalbemex.office.ui.views.DeltaToolbar;

public final class FragmentSupportMessageBinding implements ViewBinding {
  /**
   * Set from the root given to bind after a cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addFileView;

  @NonNull
  public final TextView addedFileView;

  @NonNull
  public final DeltaToolbar deltaToolbar;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Looked up directly from the root by its own id, not through emailInputLayout, so both ids must
   * exist in this layout.
   */
  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView idObjectView;

  @NonNull
  public final MaterialButton manageSuspensionButton;

  @NonNull
  public final ConstraintLayout objectLayout;

  @NonNull
  public final TextView objectView;

  @NonNull
  public final FrameLayout questionLayout;

  @NonNull
  public final SwitchCompat questionSwitch;

  @NonNull
  public final ImageView selectView;

  @NonNull
  public final ImageView selectViewObject;

  /**
   * Shares the id name sendButton with the chat screen but is typed MaterialButton here; each
   * layout's binding fixes its own type, so in this layout the view under that id must be a
   * MaterialButton.
   */
  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final CardView suspendServiceCard;

  @NonNull
  public final ConstraintLayout themeLayout;

  @NonNull
  public final TextView themeOfAppealView;

  @NonNull
  public final TextView themeView;

  /**
   * Private, so bind is the only caller; it stores the nineteen references as given and checks
   * nothing.
   */
  private FragmentSupportMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addFileView, @NonNull TextView addedFileView,
      @NonNull DeltaToolbar deltaToolbar, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailInputText, @NonNull RecyclerView fileList,
      @NonNull TextView idObjectView, @NonNull MaterialButton manageSuspensionButton,
      @NonNull ConstraintLayout objectLayout, @NonNull TextView objectView,
      @NonNull FrameLayout questionLayout, @NonNull SwitchCompat questionSwitch,
      @NonNull ImageView selectView, @NonNull ImageView selectViewObject,
      @NonNull MaterialButton sendButton, @NonNull CardView suspendServiceCard,
      @NonNull ConstraintLayout themeLayout, @NonNull TextView themeOfAppealView,
      @NonNull TextView themeView) {
    this.rootView = rootView;
    this.addFileView = addFileView;
    this.addedFileView = addedFileView;
    this.deltaToolbar = deltaToolbar;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.fileList = fileList;
    this.idObjectView = idObjectView;
    this.manageSuspensionButton = manageSuspensionButton;
    this.objectLayout = objectLayout;
    this.objectView = objectView;
    this.questionLayout = questionLayout;
    this.questionSwitch = questionSwitch;
    this.selectView = selectView;
    this.selectViewObject = selectViewObject;
    this.sendButton = sendButton;
    this.suspendServiceCard = suspendServiceCard;
    this.themeLayout = themeLayout;
    this.themeOfAppealView = themeOfAppealView;
    this.themeView = themeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so that bind receives the inflated layout root instead of
    // the parent.
    View root = inflater.inflate(R.layout.fragment_support_message, parent, false);
    if (attachToParent) {
      // Attaching is a separate step and requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The nineteen lookups follow field order; if addFileView and themeView are both absent, the
      // error names addFileView, because the block is left at the first failure.
      id = R.id.addFileView;
      TextView addFileView = ViewBindings.findChildViewById(rootView, id);
      if (addFileView == null) {
        break missingId;
      }

      id = R.id.addedFileView;
      TextView addedFileView = ViewBindings.findChildViewById(rootView, id);
      if (addedFileView == null) {
        break missingId;
      }

      id = R.id.deltaToolbar;
      DeltaToolbar deltaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deltaToolbar == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailInputText;
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = R.id.fileList;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.idObjectView;
      TextView idObjectView = ViewBindings.findChildViewById(rootView, id);
      if (idObjectView == null) {
        break missingId;
      }

      id = R.id.manageSuspensionButton;
      // If the view under this id is not a MaterialButton, the assignment throws
      // ClassCastException instead of reaching the break.
      MaterialButton manageSuspensionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSuspensionButton == null) {
        break missingId;
      }

      id = R.id.objectLayout;
      ConstraintLayout objectLayout = ViewBindings.findChildViewById(rootView, id);
      if (objectLayout == null) {
        break missingId;
      }

      id = R.id.objectView;
      TextView objectView = ViewBindings.findChildViewById(rootView, id);
      if (objectView == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      FrameLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionSwitch;
      // The view under this id has to be a SwitchCompat or a subclass of it for this assignment to
      // succeed.
      SwitchCompat questionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (questionSwitch == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.selectViewObject;
      ImageView selectViewObject = ViewBindings.findChildViewById(rootView, id);
      if (selectViewObject == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.suspendServiceCard;
      CardView suspendServiceCard = ViewBindings.findChildViewById(rootView, id);
      if (suspendServiceCard == null) {
        break missingId;
      }

      id = R.id.themeLayout;
      ConstraintLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.themeOfAppealView;
      TextView themeOfAppealView = ViewBindings.findChildViewById(rootView, id);
      if (themeOfAppealView == null) {
        break missingId;
      }

      id = R.id.themeView;
      TextView themeView = ViewBindings.findChildViewById(rootView, id);
      if (themeView == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded; a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new FragmentSupportMessageBinding((FrameLayout) rootView, addFileView, addedFileView,
          deltaToolbar, emailInputLayout, emailInputText, fileList, idObjectView,
          manageSuspensionButton, objectLayout, objectView, questionLayout, questionSwitch,
          selectView, selectViewObject, sendButton, suspendServiceCard, themeLayout,
          themeOfAppealView, themeView);
    }
    // id holds the value assigned just before the failed lookup; with questionSwitch absent, for
    // example, the message ends in id/questionSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
