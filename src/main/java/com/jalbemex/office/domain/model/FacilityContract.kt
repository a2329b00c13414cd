/*
 * Pairs two parallel string lists, one for facilities and one for contracts.
 */
package com.jalbemex.office.domain.model

data class FacilityContract(
    val facility: List<String>,
    val contract: List<String>
)
