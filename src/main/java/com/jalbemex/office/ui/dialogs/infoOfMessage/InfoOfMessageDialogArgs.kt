/*
 * Carries the single navigation flag isObject and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isObject". Both readers fall back to false when the key is
 * absent.
 */
package com.jalbemex.office.ui.dialogs.infoOfMessage

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class InfoOfMessageDialogArgs(
  val isObject: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isObject", this.isObject)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isObject", this.isObject)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InfoOfMessageDialogArgs {
      // Sets the class loader the bundle uses when it unpacks its contents.
      bundle.setClassLoader(InfoOfMessageDialogArgs::class.java.classLoader)
      val __isObject : Boolean
      if (bundle.containsKey("isObject")) {
        __isObject = bundle.getBoolean("isObject")
      } else {
        __isObject = false
      }
      return InfoOfMessageDialogArgs(__isObject)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoOfMessageDialogArgs {
      val __isObject : Boolean?
      if (savedStateHandle.contains("isObject")) {
        __isObject = savedStateHandle["isObject"]
        // Unlike the bundle path, a key that is present with a null value is rejected here instead
        // of being defaulted.
        if (__isObject == null) {
          throw IllegalArgumentException("Argument \"isObject\" of type boolean does not support null values")
        }
      } else {
        __isObject = false
      }
      return InfoOfMessageDialogArgs(__isObject)
    }
  }
}
