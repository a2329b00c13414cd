/*
 * Maps a possibly null contract requisites response onto the domain ContractRequisites and renames
 * several fields along the way.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.ContractRequisites
import com.jalbemex.office.utils.extensions.orFalse

/**
 * A null receiver is allowed, because each this?. read yields null and every string then falls
 * back through orEmpty to an empty string.
 */
fun ContractRequisitesDto?.toContractRequisites() = ContractRequisites(
    fullName = this?.fullName.orEmpty(),
    bik = this?.bankBik.orEmpty(),
    regNumber = this?.vatRegNo.orEmpty(),
    vatExcept = this?.vatExcept.orFalse(),
    bankAccount = this?.bankAccount.orEmpty(),
    name = this?.name.orEmpty(),
    banCorAccount = this?.bankCorAccount.orEmpty(),
    kppCode = this?.kppCode.orEmpty()
)
