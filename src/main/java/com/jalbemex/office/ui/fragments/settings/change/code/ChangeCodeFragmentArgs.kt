/*
 * Holds the one required ObjectCodeChangePossibility argument for the change-code screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "possibility". Each
 * conversion checks at runtime which interface the model class implements. Parcelable is preferred
 * over Serializable, and UnsupportedOperationException is thrown if the class implements neither.
 * Reading back requires the key to be present and its value to be non-null, otherwise
 * IllegalArgumentException is thrown, so a value written by toBundle or toSavedStateHandle is
 * restored by the matching from method.
 */
package com.jalbemex.office.ui.fragments.settings.change.code

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import java.io.Serializable

/**
 * Implements NavArgs so navigation can hand it to the screen; equals, hashCode and copy come from
 * the data class and cover only this field.
 */
data class ChangeCodeFragmentArgs(
    val possibility: ObjectCodeChangePossibility
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is always stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
            result.putParcelable("possibility", this.possibility as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
            result.putSerializable("possibility", this.possibility as Serializable)
        } else {
            // Reached only when the model class implements neither interface, in which case
            // nothing is written.
            throw UnsupportedOperationException(ObjectCodeChangePossibility::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
            // SavedStateHandle.set stores the object as given; the cast only restates the type
            // chosen by the check above.
            result.set("possibility", this.possibility as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
            result.set("possibility", this.possibility as Serializable)
        } else {
            throw UnsupportedOperationException(ObjectCodeChangePossibility::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeCodeFragmentArgs {
            // The bundle's class loader is set before reading so that it can unparcel the app's
            // model class; without it, loading a Parcelable value can fail.
            bundle.classLoader = ChangeCodeFragmentArgs::class.java.classLoader
            val __possibility : ObjectCodeChangePossibility?
            if (bundle.containsKey("possibility")) {
                if (Parcelable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java) ||
                    Serializable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
                    // Bundle.get is untyped, and the nullable cast lets a stored null reach the
                    // explicit null check below; a value of some other type throws
                    // ClassCastException here.
                    __possibility = bundle.get("possibility") as ObjectCodeChangePossibility?
                } else {
                    throw UnsupportedOperationException(ObjectCodeChangePossibility::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected in the same way as a missing
                // key, because the field is non-null.
                if (__possibility == null) {
                    throw IllegalArgumentException("Argument \"possibility\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                // The argument has no default, so every caller must supply it.
                throw IllegalArgumentException("Required argument \"possibility\" is missing and "
                        + "does not have an android:defaultValue")
            }
            return ChangeCodeFragmentArgs(__possibility)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeCodeFragmentArgs {
            val __possibility : ObjectCodeChangePossibility?
            if (savedStateHandle.contains("possibility")) {
                if (Parcelable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java) ||
                        Serializable::class.java.isAssignableFrom(ObjectCodeChangePossibility::class.java)) {
                    __possibility = savedStateHandle.get("possibility")
                } else {
                    throw UnsupportedOperationException(ObjectCodeChangePossibility::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__possibility == null) {
                    throw IllegalArgumentException("Argument \"possibility\" is marked as non-null "
                            + "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"possibility\" is missing and "
                        + "does not have an android:defaultValue")
            }
            return ChangeCodeFragmentArgs(__possibility)
        }
    }
}
