/*
 * Holds seven string arguments for a navigation destination and converts them to and from a Bundle
 * or a SavedStateHandle, using each property's name as its key. tittleText and buttonText must be
 * present and non-null; reasoneStop, startDate, endDate and periodId may be null but their keys
 * must be present; objectId may be missing and then defaults to null. Both readers throw
 * IllegalArgumentException when a rule is broken, and because the writers put every key, the
 * output of toBundle or toSavedStateHandle passes the key checks.
 */
package com.jalbemex.office.ui.fragments.stopInfo

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StopInfoFragmentArgs(
  val tittleText: String,
  val buttonText: String,
  val reasoneStop: String?,
  val startDate: String?,
  val endDate: String?,
  val periodId: String?,
  val objectId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Every field is written even when null, so each key exists; fromBundle demands the keys of
    // reasoneStop, startDate, endDate and periodId even though their values may be null.
    result.putString("objectId", this.objectId)
    result.putString("tittleText", this.tittleText)
    result.putString("buttonText", this.buttonText)
    result.putString("reasoneStop", this.reasoneStop)
    result.putString("startDate", this.startDate)
    result.putString("endDate", this.endDate)
    result.putString("periodId", this.periodId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // As in toBundle, null values are set explicitly so fromSavedStateHandle finds every key.
    result.set("objectId", this.objectId)
    result.set("tittleText", this.tittleText)
    result.set("buttonText", this.buttonText)
    result.set("reasoneStop", this.reasoneStop)
    result.set("startDate", this.startDate)
    result.set("endDate", this.endDate)
    result.set("periodId", this.periodId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StopInfoFragmentArgs {
      bundle.setClassLoader(StopInfoFragmentArgs::class.java.classLoader)
      val __objectId : String?
      if (bundle.containsKey("objectId")) {
        // getString yields null both for a stored null and for a value that is not a String.
        __objectId = bundle.getString("objectId")
      } else {
        __objectId = null
      }
      val __tittleText : String?
      if (bundle.containsKey("tittleText")) {
        __tittleText = bundle.getString("tittleText")
        // For tittleText the key alone is not enough: a stored null, or a non-String value read as
        // null, throws.
        if (__tittleText == null) {
          throw IllegalArgumentException("Argument \"tittleText\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tittleText\" is missing and does not have an android:defaultValue")
      }
      val __buttonText : String?
      if (bundle.containsKey("buttonText")) {
        __buttonText = bundle.getString("buttonText")
        // buttonText follows the same rule as tittleText, since both are non-null constructor
        // parameters.
        if (__buttonText == null) {
          throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
      }
      val __reasoneStop : String?
      if (bundle.containsKey("reasoneStop")) {
        // reasoneStop accepts null as long as the key exists: a bundle with reasoneStop mapped to
        // null passes, one without the key throws below.
        __reasoneStop = bundle.getString("reasoneStop")
      } else {
        throw IllegalArgumentException("Required argument \"reasoneStop\" is missing and does not have an android:defaultValue")
      }
      // startDate, endDate and periodId below keep the same present-key, nullable-value rule.
      val __startDate : String?
      if (bundle.containsKey("startDate")) {
        __startDate = bundle.getString("startDate")
      } else {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      val __endDate : String?
      if (bundle.containsKey("endDate")) {
        __endDate = bundle.getString("endDate")
      } else {
        throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
      }
      val __periodId : String?
      if (bundle.containsKey("periodId")) {
        __periodId = bundle.getString("periodId")
      } else {
        throw IllegalArgumentException("Required argument \"periodId\" is missing and does not have an android:defaultValue")
      }
      // objectId is read first but passed last, matching its position as the defaulted final
      // constructor parameter.
      return StopInfoFragmentArgs(__tittleText, __buttonText, __reasoneStop, __startDate, __endDate,
          __periodId, __objectId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StopInfoFragmentArgs {
      val __objectId : String?
      if (savedStateHandle.contains("objectId")) {
        // As with the bundle, an absent objectId becomes null while every other key must be
        // present.
        __objectId = savedStateHandle["objectId"]
      } else {
        __objectId = null
      }
      val __tittleText : String?
      if (savedStateHandle.contains("tittleText")) {
        __tittleText = savedStateHandle["tittleText"]
        // A handle that maps tittleText to null fails here, even though the key check above
        // passed.
        if (__tittleText == null) {
          throw IllegalArgumentException("Argument \"tittleText\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tittleText\" is missing and does not have an android:defaultValue")
      }
      val __buttonText : String?
      if (savedStateHandle.contains("buttonText")) {
        __buttonText = savedStateHandle["buttonText"]
        if (__buttonText == null) {
          throw IllegalArgumentException("Argument \"buttonText\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
      }
      val __reasoneStop : String?
      if (savedStateHandle.contains("reasoneStop")) {
        // reasoneStop, startDate, endDate and periodId may hold null in the handle, but each key
        // must be there.
        __reasoneStop = savedStateHandle["reasoneStop"]
      } else {
        throw IllegalArgumentException("Required argument \"reasoneStop\" is missing and does not have an android:defaultValue")
      }
      val __startDate : String?
      if (savedStateHandle.contains("startDate")) {
        __startDate = savedStateHandle["startDate"]
      } else {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      val __endDate : String?
      if (savedStateHandle.contains("endDate")) {
        __endDate = savedStateHandle["endDate"]
      } else {
        throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
      }
      val __periodId : String?
      if (savedStateHandle.contains("periodId")) {
        __periodId = savedStateHandle["periodId"]
      } else {
        throw IllegalArgumentException("Required argument \"periodId\" is missing and does not have an android:defaultValue")
      }
      // When the handle came from toSavedStateHandle, every key was written there, so the rebuilt
      // args equal the ones that produced it.
      return StopInfoFragmentArgs(__tittleText, __buttonText, __reasoneStop, __startDate, __endDate,
          __periodId, __objectId)
    }
  }
}
