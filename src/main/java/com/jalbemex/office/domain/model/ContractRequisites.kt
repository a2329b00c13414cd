/*
 * Groups a contract's bank and registration details as immutable strings with one VAT exception
 * flag.
 */
package com.jalbemex.office.domain.model

data class ContractRequisites(
    val fullName: String,
    val bik: String,
    val regNumber: String,
    val vatExcept: Boolean,
    val bankAccount: String,
    val name: String,
    val banCorAccount: String,
    val kppCode: String
)
