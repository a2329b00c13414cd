/*
 * Holds the three navigation arguments for the person action screen and converts them to and from
 * a Bundle or a SavedStateHandle under the keys "title", "person" and "prioritySize". Both writers
 * store all three keys, and both readers need every key present before they rebuild the data
 * class. The person value is stored as Parcelable or Serializable, depending on which interface
 * TrustPerson implements, checked at run time. If it implements neither, each conversion throws
 * UnsupportedOperationException. person may be null, but title must not be null.
 */
package com.jalbemex.office.ui.fragments.main.persons.actiopPerson

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.TrustPerson
import java.io.Serializable

data class ActionWithPersonFragmentArgs(
  val title: String,
  val person: TrustPerson?,
  val prioritySize: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // Parcelable is checked first, so a type that implements both interfaces is stored with
    // putParcelable. The branch depends only on the class, so it is the same on every call, even
    // when person is null.
    if (Parcelable::class.java.isAssignableFrom(TrustPerson::class.java)) {
      result.putParcelable("person", this.person as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TrustPerson::class.java)) {
      result.putSerializable("person", this.person as Serializable?)
    } else {
      throw UnsupportedOperationException(TrustPerson::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("prioritySize", this.prioritySize)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    if (Parcelable::class.java.isAssignableFrom(TrustPerson::class.java)) {
      result.set("person", this.person as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TrustPerson::class.java)) {
      result.set("person", this.person as Serializable?)
    } else {
      throw UnsupportedOperationException(TrustPerson::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("prioritySize", this.prioritySize)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActionWithPersonFragmentArgs {
      // Setting this class's loader lets the bundle resolve the TrustPerson class when the person
      // value is read below.
      bundle.setClassLoader(ActionWithPersonFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A title key that is present but holds null is rejected here, whereas person accepts
        // null.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __person : TrustPerson?
      if (bundle.containsKey("person")) {
        if (Parcelable::class.java.isAssignableFrom(TrustPerson::class.java) ||
            Serializable::class.java.isAssignableFrom(TrustPerson::class.java)) {
          // bundle.get returns whatever was stored. The cast turns a stored null into a null
          // person and throws ClassCastException if the key holds another type.
          __person = bundle.get("person") as TrustPerson?
        } else {
          throw UnsupportedOperationException(TrustPerson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"person\" is missing and does not have an android:defaultValue")
      }
      val __prioritySize : Int
      if (bundle.containsKey("prioritySize")) {
        // The key is checked first because getInt would otherwise quietly return 0 for a missing
        // key.
        __prioritySize = bundle.getInt("prioritySize")
      } else {
        throw IllegalArgumentException("Required argument \"prioritySize\" is missing and does not have an android:defaultValue")
      }
      return ActionWithPersonFragmentArgs(__title, __person, __prioritySize)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ActionWithPersonFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __person : TrustPerson?
      if (savedStateHandle.contains("person")) {
        if (Parcelable::class.java.isAssignableFrom(TrustPerson::class.java) ||
            Serializable::class.java.isAssignableFrom(TrustPerson::class.java)) {
          // The type to read is inferred from __person, so the stored value is cast unchecked to
          // TrustPerson?.
          __person = savedStateHandle["person"]
        } else {
          throw UnsupportedOperationException(TrustPerson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"person\" is missing and does not have an android:defaultValue")
      }
      val __prioritySize : Int?
      if (savedStateHandle.contains("prioritySize")) {
        // The handle stores a boxed Int, so a present key can still hold null. The null check
        // below rejects that case, which the Bundle path cannot meet.
        __prioritySize = savedStateHandle["prioritySize"]
        if (__prioritySize == null) {
          throw IllegalArgumentException("Argument \"prioritySize\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"prioritySize\" is missing and does not have an android:defaultValue")
      }
      return ActionWithPersonFragmentArgs(__title, __person, __prioritySize)
    }
  }
}
