/*
 * Converts UnivUIDDto to UnivUID, turning each null string into an empty one.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.UnivUID

fun UnivUIDDto.toUnivUID() = UnivUID(
        result = result.orEmpty(),
        qquuid = qquuid.orEmpty())
