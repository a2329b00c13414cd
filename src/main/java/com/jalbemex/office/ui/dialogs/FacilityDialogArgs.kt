/*
 * Holds the dialog's two arguments, the facility array and the selected rid. It converts them to
 * and from a Bundle or a SavedStateHandle under the keys "facility" and "rid". Both from-methods
 * throw IllegalArgumentException for a missing key or a null array, so callers must write both
 * keys.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.Facility

data class FacilityDialogArgs(
  val facility: Array<Facility>,
  val rid: Int
) : NavArgs {
  /**
   * putParcelableArray requires Facility to be Parcelable. fromBundle reads the values back under
   * the same two keys.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("facility", this.facility)
    result.putInt("rid", this.rid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("facility", this.facility)
    result.set("rid", this.rid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FacilityDialogArgs {
      // Sets the class loader so the Facility parcelables can be unmarshalled when the array is
      // read.
      bundle.setClassLoader(FacilityDialogArgs::class.java.classLoader)
      val __facility : Array<Facility>?
      if (bundle.containsKey("facility")) {
        val __array = bundle.getParcelableArray("facility")
        __facility = if (__array != null) {
          // getParcelableArray returns an array of Parcelable, so each element is cast back to
          // Facility. An element of any other type throws ClassCastException.
          Array(__array.size) { __array[it] as Facility }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"facility\" is missing and does not have an android:defaultValue")
      }
      if (__facility == null) {
        throw IllegalArgumentException("Argument \"facility\" is marked as non-null but was passed a null value.")
      }
      val __rid : Int
      if (bundle.containsKey("rid")) {
        // The containsKey check is needed because getInt returns 0 for a missing key instead of
        // failing.
        __rid = bundle.getInt("rid")
      } else {
        throw IllegalArgumentException("Required argument \"rid\" is missing and does not have an android:defaultValue")
      }
      return FacilityDialogArgs(__facility, __rid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FacilityDialogArgs {
      val __facility : Array<Facility>?
      if (savedStateHandle.contains("facility")) {
        // Uses the same copy-and-cast step as fromBundle, because the stored value is read as an
        // array of nullable parcelables.
        val __array = savedStateHandle.get<Array<Parcelable?>>("facility")
        __facility = if (__array != null) {
          Array(__array.size) { __array[it] as Facility }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"facility\" is missing and does not have an android:defaultValue")
      }
      if (__facility == null) {
        throw IllegalArgumentException("Argument \"facility\" is marked as non-null but was passed a null value")
      }
      val __rid : Int?
      if (savedStateHandle.contains("rid")) {
        __rid = savedStateHandle["rid"]
        // The handle returns a nullable value, so a stored null is rejected here before it can be
        // passed as the Int rid.
        if (__rid == null) {
          throw IllegalArgumentException("Argument \"rid\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rid\" is missing and does not have an android:defaultValue")
      }
      return FacilityDialogArgs(__facility, __rid)
    }
  }
}
