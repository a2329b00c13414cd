/*
 * Tariff kinds keyed by exact tariff code strings.
 */
package com.jalbemex.office.domain.model

enum class CameraTariffType(val value: String) {
    OBH_ONE("\u041e\u0412\u041d-1"),
    OBH_ZERO("\u041e\u0412\u041d-0"),
    UNKNOWN("");

    companion object {
        /**
         * The comparison is exact and case-sensitive; any unmatched code returns UNKNOWN.
         */
        fun getValue(value: String) =
            CameraTariffType.values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
