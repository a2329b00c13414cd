/*
 * Read flag of a message; any stored value other than 1 maps to UNREAD.
 */
package com.pririnor.pririnor_sdk.domain.entities

enum class ReadStatus(val status: Int) {
    UNREAD(0),
    READ(1);

    companion object {
        fun from(status: Int): ReadStatus = if (status == READ.status) READ else UNREAD
    }
}
