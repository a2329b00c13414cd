package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.ContractRequisites
import com.jalbemex.office.utils.extensions.orFalse

/**
 * The receiver may be null; a null DTO still yields a ContractRequisites, with every string field
 * empty.
 */
fun ContractRequisitesDto?.toContractRequisites() = ContractRequisites(
    fullName = this?.fullName.orEmpty(),
    bankBik = this?.bankBik.orEmpty(),
    vatRegNo = this?.vatRegNo.orEmpty(),
    vatExcept = this?.vatExcept.orFalse(),
    bankAccount = this?.bankAccount.orEmpty(),
    name = this?.name.orEmpty(),
    bankCorAccount = this?.bankCorAccount.orEmpty(),
    kppCode = this?.kppCode.orEmpty()
)
