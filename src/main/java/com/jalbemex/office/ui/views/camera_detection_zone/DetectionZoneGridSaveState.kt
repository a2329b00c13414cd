/*
 * Parcels the grid's 0/1 state string together with the View's base saved state, so the string
 * survives a save and restore.
 */
package com.jalbemex.office.ui.views.camera_detection_zone

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class DetectionZoneGridSaveState : View.BaseSavedState {

    var values: String? = null

    constructor(superState: Parcelable) : super(superState)

    constructor(parcel: Parcel) : super(parcel) {
        values = parcel.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // The string is written only when it is set, and the Parcel constructor reads it back
        // after the base state in the same order.
        values?.let { out.writeString(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetectionZoneGridSaveState> =
            object : Parcelable.Creator<DetectionZoneGridSaveState> {
                override fun createFromParcel(source: Parcel): DetectionZoneGridSaveState? {
                    // Any error while reading returns null instead of throwing.
                    return try {
                        DetectionZoneGridSaveState(source)
                    } catch (e: Throwable) {
                        null
                    }
                }

                override fun newArray(size: Int): Array<DetectionZoneGridSaveState?>? {
                    return arrayOfNulls(size)
                }

            }

    }
}
