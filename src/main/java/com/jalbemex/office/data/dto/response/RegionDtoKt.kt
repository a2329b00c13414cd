/*
 * Turns a parsed region into the domain Region.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.utils.extensions.orFalse

/**
 * Null strings become empty, and isUserCity goes through orFalse().
 */
fun RegionDto.toRegion() = Region(
    nameCity = nameCity ?: "",
    phone = phone ?: "",
    email = email ?: "",
    isUserCity = isUserCity.orFalse(),
    webDomain = webDomain ?: ""
)
