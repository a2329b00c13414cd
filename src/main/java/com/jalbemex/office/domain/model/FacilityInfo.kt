/*
 * Holds one facility's data in a plain class, so equality is by identity. Only name and imageUri
 * are mutable, so a caller can rename the facility or attach a picture after it is built; imageUri
 * starts as null.
 */
package com.jalbemex.office.domain.model

import android.net.Uri

class FacilityInfo(
    val rid: Int,
    val uniqNumber: String,
    val updateAt: String,
    var name: String,
    val address: String,
    val city: String,
    val userCity: String,
    val lat: Double,
    val lng: Double,
    val euCode: Double,
    val hasVab: Boolean,
    val vabEnabled: Boolean,
    val mayHaveVab: Boolean,
    val agreementExtNumber: String,
    val status: String,
    val frozenFrom: String,
    val frozenTo: String,
    val frozenByDebt: Boolean,
    val requestNo: String,
    val haveZoneCheck: Boolean,
    val gType: Int?,
    val gTypeDisplay: String?,
    val zones: Zones,
    val isObjOwner: Boolean,
    var imageUri: Uri? = null
)
