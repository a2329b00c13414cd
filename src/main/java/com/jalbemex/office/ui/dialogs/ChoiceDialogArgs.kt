/*
 * Carries the four arguments of the choice dialog and moves them into and out of a Bundle or a
 * SavedStateHandle under the keys "list", "extChoice", "isContract" and "title". The writers store
 * every key, even a null extChoice, and the readers demand every key. So two choices, no
 * extChoice, isContract true and title "Pick" come back with those same values. The readers throw
 * IllegalArgumentException for a missing key or for a null list, title or isContract.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.ObjectChoice
import java.io.Serializable

data class ChoiceDialogArgs(
  val list: Array<ObjectChoice>,
  val extChoice: ObjectChoice?,
  val isContract: Boolean,
  val title: String
) : NavArgs {
  /**
   * fromBundle reads back exactly the keys written here.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("list", this.list)
    // ObjectChoice is checked at run time: if it is Parcelable it is stored with putParcelable,
    // otherwise if it is Serializable with putSerializable, otherwise the write fails. A null
    // extChoice is still written, so the key exists when fromBundle checks for it.
    if (Parcelable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
      result.putParcelable("extChoice", this.extChoice as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
      result.putSerializable("extChoice", this.extChoice as Serializable?)
    } else {
      throw UnsupportedOperationException(ObjectChoice::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    result.putBoolean("isContract", this.isContract)
    result.putString("title", this.title)
    return result
  }

  /**
   * Mirrors toBundle key for key, for state kept in a SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The array is stored as is; fromSavedStateHandle reads it back as an array of Parcelable.
    result.set("list", this.list)
    if (Parcelable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
      result.set("extChoice", this.extChoice as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
      result.set("extChoice", this.extChoice as Serializable?)
    } else {
      throw UnsupportedOperationException(ObjectChoice::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    result.set("isContract", this.isContract)
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChoiceDialogArgs {
      // Setting the class loader lets the bundle rebuild ObjectChoice instances from this app's
      // classes when it unparcels them.
      bundle.classLoader = ChoiceDialogArgs::class.java.classLoader
      val __list : Array<ObjectChoice>?
      if (bundle.containsKey("list")) {
        val __listRaw = bundle.getParcelableArray("list")
        __list = if (__listRaw != null) {
          // Each element is cast to ObjectChoice, so an array holding any other Parcelable type
          // fails here with ClassCastException.
          __listRaw.toList().map { it as ObjectChoice }.toTypedArray()
        } else {
          null
        }
        if (__list == null) {
          throw IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"list\" is missing and does not have an android:defaultValue")
      }

      val __extChoice : ObjectChoice?
      if (bundle.containsKey("extChoice")) {
        if (Parcelable::class.java.isAssignableFrom(ObjectChoice::class.java) ||
            Serializable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
          __extChoice = bundle.get("extChoice") as ObjectChoice?
        } else {
          throw UnsupportedOperationException(ObjectChoice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"extChoice\" is missing and does not have an android:defaultValue")
      }

      val __isContract : Boolean
      if (bundle.containsKey("isContract")) {
        // getBoolean cannot return null, so once the key exists no null check is needed, unlike on
        // the SavedStateHandle path.
        __isContract = bundle.getBoolean("isContract")
      } else {
        throw IllegalArgumentException("Required argument \"isContract\" is missing and does not have an android:defaultValue")
      }

      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }

      return ChoiceDialogArgs(__list, __extChoice, __isContract, __title)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChoiceDialogArgs {
      val __list : Array<ObjectChoice>?
      if (savedStateHandle.contains("list")) {
        val __listRaw = savedStateHandle.get<Array<Parcelable>?>("list")
        __list = if (__listRaw != null) {
          __listRaw.toList().map { it as ObjectChoice }.toTypedArray()
        } else {
          null
        }
        if (__list == null) {
          throw IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"list\" is missing and does not have an android:defaultValue")
      }

      val __extChoice : ObjectChoice?
      if (savedStateHandle.contains("extChoice")) {
        if (Parcelable::class.java.isAssignableFrom(ObjectChoice::class.java) ||
            Serializable::class.java.isAssignableFrom(ObjectChoice::class.java)) {
          // As in fromBundle, only the key's presence is checked, and a stored null yields a null
          // extChoice.
          __extChoice = savedStateHandle.get<ObjectChoice>("extChoice")
        } else {
          throw UnsupportedOperationException(ObjectChoice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"extChoice\" is missing and does not have an android:defaultValue")
      }

      val __isContract : Boolean?
      if (savedStateHandle.contains("isContract")) {
        // The value arrives as a nullable Boolean, hence the explicit null check that fromBundle
        // does without.
        __isContract = savedStateHandle["isContract"]
        if (__isContract == null) {
          throw IllegalArgumentException("Argument \"isContract\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isContract\" is missing and does not have an android:defaultValue")
      }

      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle.get<String>("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }

      return ChoiceDialogArgs(__list, __extChoice, __isContract, __title)
    }
  }
}
