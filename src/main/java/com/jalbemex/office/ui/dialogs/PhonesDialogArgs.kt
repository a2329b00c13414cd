/*
 * Carries the single "phones" argument of PhonesDialog and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key "phones". Both factory methods require the key to be
 * present and its value to be non-null, throwing IllegalArgumentException otherwise. They then
 * rebuild an Array<Phone> element by element.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.Phone

data class PhonesDialogArgs(
    val phones: Array<Phone>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("phones", this.phones)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phones", this.phones)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhonesDialogArgs {
            // Setting the class loader lets the Bundle find the app's Phone class when it
            // unparcels the array.
            bundle.classLoader = PhonesDialogArgs::class.java.classLoader
            val phones : Array<Phone>?
            if (bundle.containsKey("phones")) {
                val parcelables = bundle.getParcelableArray("phones")
                if (parcelables != null) {
                    // getParcelableArray returns Array<Parcelable>, which cannot be cast to
                    // Array<Phone> as a whole, so each element is cast separately; any element
                    // that is not a Phone throws ClassCastException.
                    phones = Array(parcelables.size){
                        parcelables[it] as Phone
                    }
                } else {
                    phones = null
                }
            } else {
                // A missing key and a key present with a null value are told apart; the null case
                // falls through to the check below.
                throw IllegalArgumentException("Required argument \"phones\" is missing and does not have an android:defaultValue")
            }
            if (phones == null) {
                throw IllegalArgumentException("Argument \"phones\" is marked as non-null but was passed a null value.")
            }
            return PhonesDialogArgs(phones)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhonesDialogArgs {
            val phones : Array<Phone>?
            if (savedStateHandle.contains("phones")) {
                // The handle holds the array as stored by toSavedStateHandle, read back typed as
                // Parcelable elements and then converted like the Bundle path.
                val parcelables : Array<Parcelable>? = savedStateHandle["phones"]
                if (parcelables != null) {
                    phones = Array(parcelables.size){
                        parcelables[it] as Phone
                    }
                } else {
                    phones = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"phones\" is missing and does not have an android:defaultValue")
            }
            if (phones == null) {
                throw IllegalArgumentException("Argument \"phones\" is marked as non-null but was passed a null value")
            }
            return PhonesDialogArgs(phones)
        }
    }
}
