/*
 * Holds the arguments for one navigation destination: a required Period and an optional objectId.
 * toBundle and toSavedStateHandle write both under the keys "period" and "objectId", and
 * fromBundle and fromSavedStateHandle read them back under the same keys, so writer and reader
 * must agree on them. Period goes in as Parcelable if it implements that, otherwise as
 * Serializable; if it is neither, every method here throws UnsupportedOperationException.
 */
package com.jalbemex.office.ui.fragments.stopIfStart

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.Period
import java.io.Serializable

data class StopInfoIfStartFragmentArgs(
  val period: Period,
  val objectId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // objectId is written even when null, so the key exists and fromBundle reads it back as null.
    result.putString("objectId", this.objectId)
    // Parcelable is tested before Serializable, so a Period implementing both is stored through
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(Period::class.java)) {
      result.putParcelable("period", this.period as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Period::class.java)) {
      result.putSerializable("period", this.period as Serializable)
    } else {
      throw UnsupportedOperationException(Period::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("objectId", this.objectId)
    if (Parcelable::class.java.isAssignableFrom(Period::class.java)) {
      result.set("period", this.period as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Period::class.java)) {
      result.set("period", this.period as Serializable)
    } else {
      throw UnsupportedOperationException(Period::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StopInfoIfStartFragmentArgs {
      // Setting this class's loader first lets the bundle unparcel the stored Period with the
      // app's own classes.
      bundle.setClassLoader(StopInfoIfStartFragmentArgs::class.java.classLoader)
      val __objectId : String?
      if (bundle.containsKey("objectId")) {
        __objectId = bundle.getString("objectId")
      } else {
        __objectId = null
      }
      val __period : Period?
      if (bundle.containsKey("period")) {
        if (Parcelable::class.java.isAssignableFrom(Period::class.java) ||
            Serializable::class.java.isAssignableFrom(Period::class.java)) {
          // The raw value is cast to Period?; a value of another type under "period" throws
          // ClassCastException here.
          __period = bundle.get("period") as Period?
        } else {
          throw UnsupportedOperationException(Period::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected too, because the constructor's period cannot be
        // null.
        if (__period == null) {
          throw IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Unlike objectId, a missing period has no fallback, so both readers throw.
        throw IllegalArgumentException("Required argument \"period\" is missing and does not have an android:defaultValue")
      }
      return StopInfoIfStartFragmentArgs(__period, __objectId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StopInfoIfStartFragmentArgs {
      val __objectId : String?
      if (savedStateHandle.contains("objectId")) {
        // An absent objectId falls back to null, the same as the constructor default.
        __objectId = savedStateHandle["objectId"]
      } else {
        __objectId = null
      }
      val __period : Period?
      if (savedStateHandle.contains("period")) {
        if (Parcelable::class.java.isAssignableFrom(Period::class.java) ||
            Serializable::class.java.isAssignableFrom(Period::class.java)) {
          __period = savedStateHandle["period"]
        } else {
          throw UnsupportedOperationException(Period::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__period == null) {
          throw IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"period\" is missing and does not have an android:defaultValue")
      }
      return StopInfoIfStartFragmentArgs(__period, __objectId)
    }
  }
}
