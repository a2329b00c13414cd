/*
 * Binds the dialog_setting_sound layout's apply button, SeekBar, two ImageViews and two TextViews
 * to typed fields for a sound-settings dialog. inflate builds the view tree and passes its root to
 * bind. bind checks the six required ids in a fixed order, then either constructs the binding or
 * throws with the name of the first missing id. Only bind calls the private constructor, so a
 * returned binding always holds all six views.
 */
package com.jalbemex.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalbemex.office.R;

public final class DialogSettingSoundBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout to fill this field, so a layout whose root
   * is some other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sensitivityLevelView;

  @NonNull
  public final ImageView soundAllView;

  @NonNull
  public final ImageView soundOffView;

  @NonNull
  public final TextView textView;

  private DialogSettingSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull SeekBar seekBar,
      @NonNull TextView sensitivityLevelView, @NonNull ImageView soundAllView,
      @NonNull ImageView soundOffView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.seekBar = seekBar;
    this.sensitivityLevelView = sensitivityLevelView;
    this.soundAllView = soundAllView;
    this.soundOffView = soundOffView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not parent. A non-null
    // parent still supplies layout params, and addView then attaches the root when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingSoundBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view that broke out: if seekBar is
      // absent, id is R.id.seekBar when the block exits.
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sensitivityLevelView;
      TextView sensitivityLevelView = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLevelView == null) {
        break missingId;
      }

      id = R.id.soundAllView;
      ImageView soundAllView = ViewBindings.findChildViewById(rootView, id);
      if (soundAllView == null) {
        break missingId;
      }

      id = R.id.soundOffView;
      ImageView soundOffView = ViewBindings.findChildViewById(rootView, id);
      if (soundOffView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new DialogSettingSoundBinding((ConstraintLayout) rootView, applyButton, seekBar,
          sensitivityLevelView, soundAllView, soundOffView, textView);
    }
    // Converts the int id into its resource name, so the exception message identifies which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
