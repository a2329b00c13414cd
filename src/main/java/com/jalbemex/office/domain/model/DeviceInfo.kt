/*
 * Carries a photo URL, name and description; @Parcelize generates the Parcelable code.
 */
package com.jalbemex.office.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceInfo(val photoUrl: String,
                      val name: String,
                      val description: String): Parcelable
