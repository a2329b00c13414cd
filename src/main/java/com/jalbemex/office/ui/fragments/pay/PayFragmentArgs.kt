/*
 * Carries the single required payMethods argument into the pay screen and converts it to and from
 * a Bundle or a SavedStateHandle, always under the key "payMethods". The writers choose Parcelable
 * first and then Serializable by checking the PaymentMethods class at runtime, and they throw
 * UnsupportedOperationException if it is neither. The readers throw IllegalArgumentException when
 * the key is missing or maps to null, so a PayFragmentArgs built from them always holds a non-null
 * value. All four methods must keep using the same key string.
 */
package com.jalbemex.office.ui.fragments.pay

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.PaymentMethods
import java.io.Serializable

data class PayFragmentArgs(
    val payMethods: PaymentMethods
) : NavArgs {
    /**
     * Writes the value that fromBundle reads back, so the key and the storage form must match
     * fromBundle's expectations.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not the instance, so every call takes the same
        // branch; if PaymentMethods implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
            result.putParcelable("payMethods", this.payMethods as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
            result.putSerializable("payMethods", this.payMethods as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentMethods::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores the value in a SavedStateHandle, to be read back by
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
            result.set("payMethods", this.payMethods as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
            result.set("payMethods", this.payMethods as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentMethods::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayFragmentArgs {
            // Setting the class loader lets a Bundle that was restored from a parcel instantiate
            // the app's PaymentMethods class when the value is read.
            bundle.setClassLoader(PayFragmentArgs::class.java.classLoader)
            val __payMethods : PaymentMethods?
            if (bundle.containsKey("payMethods")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethods::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
                    // Either stored form is read with the same get, and the cast fails with
                    // ClassCastException if the key holds some other type.
                    __payMethods = bundle.get("payMethods") as PaymentMethods?
                } else {
                    throw UnsupportedOperationException(PaymentMethods::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null counts as an error, not as a default.
                if (__payMethods == null) {
                    throw IllegalArgumentException("Argument \"payMethods\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default is defined, so the argument is mandatory and its absence is fatal.
                throw IllegalArgumentException("Required argument \"payMethods\" is missing and does not have an android:defaultValue")
            }
            return PayFragmentArgs(__payMethods)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PayFragmentArgs {
            val __payMethods : PaymentMethods?
            if (savedStateHandle.contains("payMethods")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethods::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentMethods::class.java)) {
                    // No class loader step is needed here because the handle is read through its
                    // typed get.
                    __payMethods = savedStateHandle.get<PaymentMethods?>("payMethods")
                } else {
                    throw UnsupportedOperationException(PaymentMethods::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__payMethods == null) {
                    throw IllegalArgumentException("Argument \"payMethods\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payMethods\" is missing and does not have an android:defaultValue")
            }
            return PayFragmentArgs(__payMethods)
        }
    }
}
