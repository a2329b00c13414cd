/*
 * Maps a TrustPersonDto to the domain TrustPerson, filling null fields through orEmpty, orZero and
 * orFalse.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * JSON sequence becomes the model's priority, not a field named sequence.
 */
fun TrustPersonDto.toTrustPerson() = TrustPerson(
        objPk = objPk.orZero(),
        number = number.orEmpty(),
        name = name.orEmpty(),
        phone = phone.orEmpty(),
        mobilePhone = mobilePhone.orEmpty(),
        email = email.orEmpty(),
        priority = sequence.orZero(),
        blocked = blocked.orFalse()
)
