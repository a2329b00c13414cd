/*
 * Turns one string into another; the string masking classes implement it.
 */
package com.zentarix.sdk.core.stringmasking

interface StringMapper {
    fun map(src: String): String
}
