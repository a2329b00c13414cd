/*
 * Pairs a mutable text field, empty by default, with a list of Period values.
 */
package com.jalbemex.office.domain.model

class PeriodInfo(
    var info: String = "",
    var periods: List<Period>
)
