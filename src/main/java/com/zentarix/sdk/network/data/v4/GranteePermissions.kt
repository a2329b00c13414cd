/*
 * Holds a grantee's name, an optional numeric id and a raw JSON permission string, and answers
 * permission checks by lazily parsing that string into CameraPermissionTypes. Admin implies live,
 * archive, PTZ and events access. Instances pass through a Parcel, which writes a presence flag
 * before the nullable id.
 */
package com.zentarix.sdk.network.data.v4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.zentarix.sdk.network.data.v4.camera.CameraPermissionTypes
import com.zentarix.sdk.network.utils.optArray

data class GranteePermissions(val granteeName: String?, val granteeId: Long?, private val permission: String)
    : Parcelable {

    /**
     * A grantee counts as registered exactly when it has an id.
     */
    val isRegisteredUser: Boolean
        get() = granteeId != null

    /**
     * Parsed once, on the first check, as a JSON array; non-string elements and names whose
     * CameraPermissionTypes lookup yields null are dropped, and a null from optArray gives an
     * empty list.
     */
    private val permissionsAsList: List<CameraPermissionTypes> by lazy {
        JsonParser().parse(permission).optArray()
                ?.map { it.takeIf { it is JsonPrimitive }?.asJsonPrimitive?.asString
                        .let { CameraPermissionTypes[it] } }
                ?.mapNotNull { it }
                ?: emptyList()
    }

    fun hasAdminPermission() = permissionsAsList.contains(CameraPermissionTypes.ADMIN)

    fun hasLiveStreamPermission() = permissionsAsList.contains(CameraPermissionTypes.LIVE)
            || hasAdminPermission()

    fun hasArchiveStreamPermission() = permissionsAsList.contains(CameraPermissionTypes.ARCHIVE)
            || hasAdminPermission()

    fun hasPtzPermission() = permissionsAsList.contains(CameraPermissionTypes.PTZ) || hasAdminPermission()

    fun hasEventsPermission() = permissionsAsList.contains(CameraPermissionTypes.EVENTS) || hasAdminPermission()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(granteeName)
        // Writes 0 for a missing id, or 1 followed by the long; createFromParcel reads the flag
        // first to restore null.
        if (granteeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(granteeId)
        }
        out.writeString(permission)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GranteePermissions> {
            override fun createFromParcel(parcel: Parcel) = GranteePermissions(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!)

            override fun newArray(size: Int): Array<GranteePermissions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
