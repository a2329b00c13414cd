/*
 * Immutable search state; currentPosition is the match at currentItemPosition, or null when
 * positions is null or the index is out of range.
 */
package com.jalbemex.office.domain.model

data class SupportChatSearchData(
        val query: String = "",
        val positions: List<Int>? = null,
        val isOpen: Boolean = false,
        val currentItemPosition: Int = 0
) {

    val currentPosition: Int? get() = positions?.getOrNull(currentItemPosition)

}
