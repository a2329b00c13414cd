/*
 * Maps a parsed key response onto the domain Key model.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Key

internal fun KeyDto.toKey() = Key(
    key = key
)
