/*
 * Logging API with one method pair per level. Each short form forwards to its full form with null
 * offset and depth, and the full form also accepts an optional offset and depth. Only critical
 * takes an explicit tag.
 */
package com.zentarix.sdk.logger.abstraction

interface Logger {
    fun assert(obj: Any?) = assert(obj, null, null)
    fun assert(obj: Any?, offset: Int? = null, depth: Int? = null)
    fun critical(tag: String, obj: Any?) = critical(tag, obj, null, null)
    fun critical(tag: String, obj: Any?, offset: Int? = null, depth: Int? = null)
    fun debug(obj: Any?) = debug(obj, null, null)
    fun debug(obj: Any?, offset: Int? = null, depth: Int? = null)
    fun error(obj: Any?) = error(obj, null, null)
    fun error(obj: Any?, offset: Int? = null, depth: Int? = null)
    fun info(obj: Any?) = info(obj, null, null)
    fun info(obj: Any?, offset: Int? = null, depth: Int? = null)
    fun verbose(obj: Any?) = verbose(obj, null, null)
    fun verbose(obj: Any?, offset: Int? = null, depth: Int? = null)
    fun warn(obj: Any?) = warn(obj, null, null)
    fun warn(obj: Any?, offset: Int? = null, depth: Int? = null)
}
