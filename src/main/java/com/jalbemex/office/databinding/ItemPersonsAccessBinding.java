/*
 * Wraps the item_persons_access layout, a CardView root holding three permission check boxes, a
 * close icon, date, email and other text views, and two plain views. inflate builds the tree and
 * hands its root to bind. bind finds eleven children by id in a fixed order and takes the root
 * itself as cardLayout. Only when every lookup succeeds is the private constructor called;
 * otherwise the first absent id is reported by resource name in a NullPointerException.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbemex.office.R;

public final class ItemPersonsAccessBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, with its concrete CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox canChangeCodeCheckBox;

  @NonNull
  public final AppCompatCheckBox canRemoteSettingsCheckBox;

  @NonNull
  public final AppCompatCheckBox canTransferRightsCheckBox;

  /**
   * Same object as rootView, because bind assigns the root by a cast rather than finding it by id.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView emailPersonTransferTheRightsView;

  @NonNull
  public final TextView emailPersonView;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  /**
   * Declared as a plain View, so any view class with this id is accepted without a cast failure;
   * view2 works the same way.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so the only way to get an instance is through bind, after all eleven lookups have
   * succeeded.
   */
  private ItemPersonsAccessBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox canChangeCodeCheckBox,
      @NonNull AppCompatCheckBox canRemoteSettingsCheckBox,
      @NonNull AppCompatCheckBox canTransferRightsCheckBox, @NonNull CardView cardLayout,
      @NonNull ImageView closeView, @NonNull TextView dateView,
      @NonNull TextView emailPersonTransferTheRightsView, @NonNull TextView emailPersonView,
      @NonNull TextView textView19, @NonNull TextView textView21, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.canChangeCodeCheckBox = canChangeCodeCheckBox;
    this.canRemoteSettingsCheckBox = canRemoteSettingsCheckBox;
    this.canTransferRightsCheckBox = canTransferRightsCheckBox;
    this.cardLayout = cardLayout;
    this.closeView = closeView;
    this.dateView = dateView;
    this.emailPersonTransferTheRightsView = emailPersonTransferTheRightsView;
    this.emailPersonView = emailPersonView;
    this.textView19 = textView19;
    this.textView21 = textView21;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonsAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonsAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; when attachToParent is true, addView below attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_persons_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonsAccessBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports the first absent view.
    // For example, if the first two check boxes are found but canTransferRightsCheckBox is not,
    // the message names canTransferRightsCheckBox and the later views are never looked up.
    missingId: {
      id = R.id.canChangeCodeCheckBox;
      // The inferred type is AppCompatCheckBox, so a view with this id of a different class throws
      // ClassCastException at this assignment.
      AppCompatCheckBox canChangeCodeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (canChangeCodeCheckBox == null) {
        break missingId;
      }

      id = R.id.canRemoteSettingsCheckBox;
      AppCompatCheckBox canRemoteSettingsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (canRemoteSettingsCheckBox == null) {
        break missingId;
      }

      id = R.id.canTransferRightsCheckBox;
      AppCompatCheckBox canTransferRightsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (canTransferRightsCheckBox == null) {
        break missingId;
      }

      // Cast instead of looked up; a root that is not a CardView throws ClassCastException, not
      // the missing-id error.
      CardView cardLayout = (CardView) rootView;

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.emailPersonTransferTheRightsView;
      TextView emailPersonTransferTheRightsView = ViewBindings.findChildViewById(rootView, id);
      if (emailPersonTransferTheRightsView == null) {
        break missingId;
      }

      id = R.id.emailPersonView;
      TextView emailPersonView = ViewBindings.findChildViewById(rootView, id);
      if (emailPersonView == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ItemPersonsAccessBinding((CardView) rootView, canChangeCodeCheckBox,
          canRemoteSettingsCheckBox, canTransferRightsCheckBox, cardLayout, closeView, dateView,
          emailPersonTransferTheRightsView, emailPersonView, textView19, textView21, view, view2);
    }
    // Builds the message from the resource name of the id that failed, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
