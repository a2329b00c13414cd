/*
 * Carries current and available software versions; an update counts as available whenever the
 * update field is non-null and non-blank.
 */
package com.zentarix.sdk.network.data.v4.camera

import com.google.gson.annotations.SerializedName

data class SoftwareVersionUpdateInfo(
    val update: String?,
    @SerializedName("current") val currentVersion: String?,
    @SerializedName("available") val availableVersion: String?,
) {

    val isUpdateAvailable: Boolean
        get() = !update.isNullOrBlank()

}
