/*
 * Holds the required zone argument for the check dialog and moves it to and from a Bundle or a
 * SavedStateHandle under the key "kts". Each conversion checks at runtime whether Zone implements
 * Parcelable or Serializable and uses the matching call; if neither applies, it throws
 * UnsupportedOperationException. Reading throws IllegalArgumentException when the key is absent or
 * holds null, so a built instance always has a non-null zone.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.Zone
import java.io.Serializable

data class KtsCheckDialogArgs(
  val kts: Zone
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Zone that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
      result.putParcelable("kts", this.kts as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
      result.putSerializable("kts", this.kts as Serializable)
    } else {
      throw UnsupportedOperationException(Zone::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
      // SavedStateHandle.set accepts either type, so the cast only matches the branch's check.
      result.set("kts", this.kts as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
      result.set("kts", this.kts as Serializable)
    } else {
      throw UnsupportedOperationException(Zone::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KtsCheckDialogArgs {
      // The bundle uses this class's loader, so a parcelled zone can be rebuilt when it is read.
      bundle.setClassLoader(KtsCheckDialogArgs::class.java.classLoader)
      val __kts : Zone?
      if (bundle.containsKey("kts")) {
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||
            Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          // get returns whichever form was stored, and the cast fails with ClassCastException if
          // the key holds some other type.
          __kts = bundle.get("kts") as Zone?
        } else {
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kts\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but was stored as null reaches this branch.
      if (__kts == null) {
        throw IllegalArgumentException("Argument \"kts\" is marked as non-null but was passed a null value.")
      }
      return KtsCheckDialogArgs(__kts)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KtsCheckDialogArgs {
      val __kts : Zone?
      if (savedStateHandle.contains("kts")) {
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||
            Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          // The typed get performs the same unchecked narrowing to Zone? as the bundle path.
          __kts = savedStateHandle.get<Zone?>("kts")
        } else {
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kts\" is missing and does not have an android:defaultValue")
      }
      if (__kts == null) {
        throw IllegalArgumentException("Argument \"kts\" is marked as non-null but was passed a null value")
      }
      return KtsCheckDialogArgs(__kts)
    }
  }
}
