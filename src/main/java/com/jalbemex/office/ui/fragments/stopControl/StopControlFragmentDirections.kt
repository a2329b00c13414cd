/*
 * Builds NavDirections for the three navigation actions that leave the stop control screen. Each
 * private data class pairs a fixed action id from R.id with a Bundle that is rebuilt every time
 * arguments is read. Callers reach these classes only through the companion factories, which
 * return the plain NavDirections type. Because they are data classes, two directions built from
 * equal values compare equal.
 */
package com.jalbemex.office.ui.fragments.stopControl

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.Period
import java.io.Serializable

/**
 * The private constructor keeps this class from being instantiated, so it serves only as a holder
 * for the companion factories.
 */
class StopControlFragmentDirections private constructor() {
    private data class ActionStopControlFragmentToStopInfoFragment(
        val tittleText: String,
        val buttonText: String,
        val reasoneStop: String?,
        val startDate: String?,
        val endDate: String?,
        val periodId: String?,
        val objectId: String? = null
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_stopControlFragment_to_stopInfoFragment

        /**
         * Every string is written, including null ones, so the receiving side finds each key
         * present, possibly with a null value, and never finds it missing.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("objectId", this.objectId)
                result.putString("tittleText", this.tittleText)
                result.putString("buttonText", this.buttonText)
                result.putString("reasoneStop", this.reasoneStop)
                result.putString("startDate", this.startDate)
                result.putString("endDate", this.endDate)
                result.putString("periodId", this.periodId)
                return result
            }
    }

    private data class ActionStopControlFragmentToInfoDialog(
        val title: String,
        val info: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_stopControlFragment_to_infoDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("info", this.info)
                return result
            }
    }

    private data class ActionStopControlFragmentToStopInfoIfStartFragment(
        val period: Period,
        val objectId: String? = null
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_stopControlFragment_to_stopInfoIfStartFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("objectId", this.objectId)
                // The check runs on the declared Period class at the time arguments is read.
                // Parcelable is tried before Serializable, so a Period that implements both is
                // stored as a Parcelable. If it implements neither, the exception is thrown here,
                // when the Bundle is built, and not when the direction is created.
                if (Parcelable::class.java.isAssignableFrom(Period::class.java)) {
                    result.putParcelable("period", this.period as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Period::class.java)) {
                    result.putSerializable("period", this.period as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Period::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * Only objectId has a default of null. The other nullable strings must be passed
         * explicitly, even when they are null.
         */
        fun actionStopControlFragmentToStopInfoFragment(
            tittleText: String,
            buttonText: String,
            reasoneStop: String?,
            startDate: String?,
            endDate: String?,
            periodId: String?,
            objectId: String? = null
        ): NavDirections =
                ActionStopControlFragmentToStopInfoFragment(tittleText, buttonText, reasoneStop,
                        startDate,
                endDate, periodId, objectId)

        /**
         * Both strings are required, and they become the "title" and "info" keys of the dialog's
         * Bundle.
         */
        fun actionStopControlFragmentToInfoDialog(title: String, info: String): NavDirections =
                ActionStopControlFragmentToInfoDialog(title, info)

        /**
         * The period is required. If objectId is omitted, it is stored as null under "objectId".
         */
        fun actionStopControlFragmentToStopInfoIfStartFragment(period: Period, objectId: String?
            = null): NavDirections = ActionStopControlFragmentToStopInfoIfStartFragment(period,
                                                                                      objectId)
    }
}
