/*
 * Converts a parsed access record into the domain PersonsAccess.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.utils.extensions.orFalse

/**
 * Null strings become empty strings, and each Boolean flag goes through orFalse().
 */
fun PersonsAccessDto.toPersonAccess() = PersonsAccess (
    email = email ?: "",
    admin = admin.orFalse(),
    manage = manage.orFalse(),
    createAt = createAt ?: "",
    fromUser = fromUser ?: "",
    vap = vap.orFalse(),
    changeCode = changeCode.orFalse()
)
