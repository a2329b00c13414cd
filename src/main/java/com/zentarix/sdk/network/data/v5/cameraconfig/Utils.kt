/*
 * Shared helpers: createPatch wraps one key and value into a patch map, parseSyncable pairs a
 * config with its non-null state, and numberToInt truncates Double values only.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

fun createPatch(key: String, value: Any) = mapOf<String, Any>(key to value)

fun Map<String, CameraConfig?>.parseSyncable(key: String): Pair<CameraConfig, CameraConfigState>? {
    val config = this[key]
    val state = config?.state
    return if (config != null && state != null) Pair(config, state) else null
}

fun numberToInt(value: Any?) = (value as? Double)?.toInt()

@JvmName("anyNumberToInt")
fun Any?.numberToInt() = numberToInt(this)
