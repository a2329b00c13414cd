/*
 * Carries the single required isLogin flag for the success screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "isLogin". Reading it back throws
 * IllegalArgumentException when the key is absent, because the argument has no default value.
 */
package com.jalbemex.office.ui.fragments.successful

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SuccessfulAddContractFragmentArgs(
  val isLogin: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isLogin", this.isLogin)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isLogin", this.isLogin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SuccessfulAddContractFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(SuccessfulAddContractFragmentArgs::class.java.classLoader)
      val __isLogin : Boolean
      if (bundle.containsKey("isLogin")) {
        __isLogin = bundle.getBoolean("isLogin")
      } else {
        throw IllegalArgumentException("Required argument \"isLogin\" is missing and does not have an android:defaultValue")
      }
      return SuccessfulAddContractFragmentArgs(__isLogin)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SuccessfulAddContractFragmentArgs {
      // Nullable because a SavedStateHandle lookup can return null; a key that holds null is
      // rejected below, while a handle from toSavedStateHandle with isLogin=true reads back as
      // true.
      val __isLogin : Boolean?
      if (savedStateHandle.contains("isLogin")) {
        __isLogin = savedStateHandle["isLogin"]
        if (__isLogin == null) {
          throw IllegalArgumentException("Argument \"isLogin\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isLogin\" is missing and does not have an android:defaultValue")
      }
      return SuccessfulAddContractFragmentArgs(__isLogin)
    }
  }
}
