/*
 * Carries one FAQ entry and makes it Parcelable by hand so it can pass between Android components.
 * writeToParcel and CREATOR.createFromParcel must handle all nine fields in the same order and
 * with the same types. Booleans travel as ints and the date as a Serializable.
 */
package com.jalbemex.office.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Faq(
    val aboutLk: Boolean,
    val answer: String,
    val date: Date,
    val group: String,
    val id: Int,
    val name: String,
    val publish: Boolean,
    val question: String,
    val resourceUri: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (aboutLk) 1 else 0)
            writeString(answer)
            // The Date goes through Java serialization, so the reader must cast it back to Date.
            writeSerializable(date)
            writeString(group)
            writeInt(id)
            writeString(name)
            writeInt(if (publish) 1 else 0)
            writeString(question)
            writeString(resourceUri)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Faq> = object : Parcelable.Creator<Faq> {
            override fun createFromParcel(parcel: Parcel): Faq {
                return with(parcel) {
                    Faq(
                        readInt() != 0,
                        readString()!!,
                        readSerializable()!! as Date,
                        readString()!!,
                        readInt(),
                        readString()!!,
                        readInt() != 0,
                        readString()!!,
                        readString()!!
                    )
                }
            }

            // Lets the platform allocate typed arrays of this class, with every slot starting as
            // null.
            override fun newArray(size: Int): Array<Faq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
