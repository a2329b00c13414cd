/*
 * A camera key, a time and a notification id, made Parcelable so the object can be written to a
 * Parcel and rebuilt from it.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable

class CameraPushAction(
    val cameraPk: Int,
    val time: Long,
    val notifyId: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in the private constructor (int, long, int); any
     * mismatch shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cameraPk)
        parcel.writeLong(time)
        parcel.writeInt(notifyId)
    }

    /**
     * The companion is named CREATOR because Android looks up a static field by that name to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<CameraPushAction> {
        override fun createFromParcel(parcel: Parcel): CameraPushAction {
            return CameraPushAction(parcel)
        }

        override fun newArray(size: Int): Array<CameraPushAction?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        cameraPk = parcel.readInt(),
        time = parcel.readLong(),
        notifyId = parcel.readInt()
    )


}
