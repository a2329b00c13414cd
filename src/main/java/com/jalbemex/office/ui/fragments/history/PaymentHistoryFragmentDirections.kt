/*
 * Builds the navigation action from the payment history screen to the filter history screen,
 * carrying one FilteredDate under the key "date". The companion factory returns a private
 * NavDirections whose arguments bundle is rebuilt on every read. How the date is stored depends on
 * which interfaces FilteredDate implements.
 */
package com.jalbemex.office.ui.fragments.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.FilteredDate
import java.io.Serializable

class PaymentHistoryFragmentDirections private constructor() {
    private data class ActionPaymentHistoryFragmentToFilterHistoryFragment(
        val date: FilteredDate
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_paymentHistoryFragment_to_filterHistoryFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type implementing both is stored
                // as a Parcelable. A type implementing neither makes every read of arguments throw
                // UnsupportedOperationException; creating the directions object does not fail.
                if (Parcelable::class.java.isAssignableFrom(FilteredDate::class.java)) {
                    result.putParcelable("date", this.date as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FilteredDate::class.java)) {
                    result.putSerializable("date", this.date as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        FilteredDate::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun actionPaymentHistoryFragmentToFilterHistoryFragment(date: FilteredDate):
                NavDirections = ActionPaymentHistoryFragmentToFilterHistoryFragment(date)
    }
}
