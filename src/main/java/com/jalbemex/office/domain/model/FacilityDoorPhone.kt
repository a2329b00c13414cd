package com.jalbemex.office.domain.model

/**
 * The intercom (door-phone) code of a facility.
 */
data class FacilityDoorPhone(
    val code: String
)
