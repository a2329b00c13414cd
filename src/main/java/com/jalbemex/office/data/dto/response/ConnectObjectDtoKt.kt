/*
 * Maps ConnectObjectDto to a domain ConnectObject, replacing null fields with empty strings.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.ConnectObject

fun ConnectObjectDto.toConnectObject() = ConnectObject(
    filter = filter.orEmpty(),
    name = name.orEmpty()
)
