package com.jalbemex.office.domain.model

data class FacilityName(
    val name: String
)
