/*
 * A tariff record with id, name, description and its parsed CameraTariffType.
 */
package com.jalbemex.office.domain.model

data class CameraTariff(
    val id: Int,
    val name: String,
    val description: String,
    val navId: CameraTariffType
)
