/*
 * Holds the single required `discount` navigation argument and moves it into and out of a Bundle
 * or a SavedStateHandle under the key "discount". Each method checks, by reflection on the
 * Discount class, whether it is Parcelable and otherwise Serializable, and stores or reads it that
 * way. If it is neither, each method throws UnsupportedOperationException. Both factory methods
 * also reject a missing key or a null value with IllegalArgumentException, so an instance they
 * return always holds a discount.
 */
package com.jalbemex.office.ui.fragments.more.discount.info

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.Discount
import java.io.Serializable

data class DiscountInfoFragmentArgs(
    val discount: Discount
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Discount that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
            result.putParcelable("discount", this.discount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
            result.putSerializable("discount", this.discount as Serializable)
        } else {
            throw UnsupportedOperationException(Discount::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Discount::class.java)) {
            result.set("discount", this.discount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Discount::class.java)) {
            result.set("discount", this.discount as Serializable)
        } else {
            throw UnsupportedOperationException(Discount::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscountInfoFragmentArgs {
            // Sets the class loader so that the Discount class can be resolved when the bundle
            // unparcels its stored value.
            bundle.setClassLoader(DiscountInfoFragmentArgs::class.java.classLoader)
            val discount : Discount?
            if (bundle.containsKey("discount")) {
                if (Parcelable::class.java.isAssignableFrom(Discount::class.java) ||
                        Serializable::class.java.isAssignableFrom(Discount::class.java)) {
                    // The untyped get covers both storage forms. A stored value of another type
                    // makes this cast throw ClassCastException.
                    discount = bundle.get("discount") as Discount?
                } else {
                    throw UnsupportedOperationException(Discount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails separately from a key that is absent.
                if (discount == null) {
                    throw IllegalArgumentException("Argument \"discount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"discount\" is missing and does not have an android:defaultValue")
            }
            return DiscountInfoFragmentArgs(discount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DiscountInfoFragmentArgs {
            val discount : Discount?
            if (savedStateHandle.contains("discount")) {
                if (Parcelable::class.java.isAssignableFrom(Discount::class.java) ||
                        Serializable::class.java.isAssignableFrom(Discount::class.java)) {
                    // The value is read with its type taken from the declared Discount? variable.
                    // A null result is rejected just below.
                    discount = savedStateHandle["discount"]
                } else {
                    throw UnsupportedOperationException(Discount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (discount == null) {
                    throw IllegalArgumentException("Argument \"discount\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"discount\" is missing and does not have an android:defaultValue")
            }
            return DiscountInfoFragmentArgs(discount)
        }
    }
}
