/*
 * Runs a lock-guarded, editable map of mappers in turn, each receiving the previous one's output.
 */
package com.zentarix.sdk.network.utils.valuemapper

import com.zentarix.sdk.core.stringmasking.StringMapper

internal class SequentialStringMapper : StringMapper {

    private val mappers: MutableMap<String, StringMapper> = HashMap()

    fun <R> withEntries(block: MutableMap<String, StringMapper>.() -> R): R =
        synchronized(mappers) { mappers.block() }

    override fun map(src: String): String = withEntries {
        // HashMap iteration order is unspecified, so chaining need not follow insertion order.
        entries.fold(src) { acc, mapper -> mapper.value.map(acc) }
    }
}
