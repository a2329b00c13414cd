/*
 * Pairs two lists of Zone, named one and two, compared by content.
 */
package com.jalbemex.office.domain.model

data class Zones(
    val one: List<Zone>,
    val two: List<Zone>
)
