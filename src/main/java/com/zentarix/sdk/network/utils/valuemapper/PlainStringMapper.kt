/*
 * Replaces every literal occurrence of a fixed substring with one placeholder.
 */
package com.zentarix.sdk.network.utils.valuemapper

import com.zentarix.sdk.core.stringmasking.StringMapper

/**
 * Example:
 * `someString1` -> `SOME_MASKED_VALUE`
 */
class PlainStringMapper(
    private val substring: String,
    valueMapper: StringMapper,
) : StringMapper {

    /**
     * Computed once at construction, so valueMapper runs once per instance.
     */
    private val placeholder: String = valueMapper.map(substring)

    override fun map(src: String): String {
        return src.replace(substring, placeholder)
    }
}
