/*
 * Maps a region offered for connection to RegionsToConnect.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.RegionsToConnect
import com.jalbemex.office.utils.extensions.orZero

/**
 * The id goes through orZero(), and null text fields become empty strings.
 */
fun RegionsToConnectDto.toRegionsToConnect() = RegionsToConnect(
        id = id.orZero(),
        webDomain = webdomain ?: "",
        nameCity = nameCity ?: ""
)
