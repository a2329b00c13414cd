/*
 * Carries the filter history screen's one required FilteredDate argument between a typed data
 * class and either a Bundle or a SavedStateHandle, always under the key "date". The two "to"
 * methods write that key and the two "from" factories read it back, so the key string must stay
 * identical on both sides. Every path first checks at runtime whether FilteredDate is Parcelable
 * or Serializable and throws UnsupportedOperationException if it is neither. Reading also throws
 * IllegalArgumentException when the key is absent or holds null, so a valid args object always has
 * a date.
 */
package com.jalbemex.office.ui.fragments.filterHistory

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalbemex.office.domain.model.FilteredDate
import java.io.Serializable

data class FilterHistoryFragmentArgs(
    val date: FilteredDate
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a FilteredDate implementing both is written
        // with putParcelable; the cast here cannot fail once the check passes.
        if (Parcelable::class.java.isAssignableFrom(FilteredDate::class.java)) {
            result.putParcelable("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilteredDate::class.java)) {
            result.putSerializable("date", this.date as Serializable)
        } else {
            throw UnsupportedOperationException(FilteredDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores the object itself in the handle, with the same Parcelable-first
     * order and the same exception when neither interface applies.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FilteredDate::class.java)) {
            result.set("date", this.date as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FilteredDate::class.java)) {
            result.set("date", this.date as Serializable)
        } else {
            throw UnsupportedOperationException(FilteredDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterHistoryFragmentArgs {
            // The bundle is given this class's loader before any read so it can rebuild a
            // FilteredDate written by putParcelable or putSerializable.
            bundle.classLoader = FilterHistoryFragmentArgs::class.java.classLoader
            val date : FilteredDate?
            if (bundle.containsKey("date")) {
                if (Parcelable::class.java.isAssignableFrom(FilteredDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(FilteredDate::class.java)) {
                    // Bundle.get returns the value whichever way it was stored, so both branches
                    // of toBundle read back here; a value of another type under "date" fails this
                    // cast with ClassCastException.
                    date = bundle.get("date") as FilteredDate?
                } else {
                    throw UnsupportedOperationException(FilteredDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key,
                // because the date property is non-null.
                if (date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            return FilterHistoryFragmentArgs(date)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterHistoryFragmentArgs {
            // Same rules as fromBundle, except that no class loader is set, because the handle
            // holds the stored object itself.
            val date : FilteredDate?
            if (savedStateHandle.contains("date")) {
                if (Parcelable::class.java.isAssignableFrom(FilteredDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(FilteredDate::class.java)) {
                    date = savedStateHandle.get<FilteredDate?>("date")
                } else {
                    throw UnsupportedOperationException(FilteredDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (date == null) {
                    throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            return FilterHistoryFragmentArgs(date)
        }
    }
}
