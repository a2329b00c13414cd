/*
 * Holds a map of details with optional values and a list of optional strings.
 */
package com.jalbemex.office.domain.model

data class Balance(
    val detailed: Map<String, String?>,
    val mmArg: List<String?>
)
