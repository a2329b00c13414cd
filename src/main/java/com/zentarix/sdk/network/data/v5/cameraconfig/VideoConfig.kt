/*
 * Builds stream keys as streams/index/path and casts raw config values to Int or String.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig

internal fun getKey(streamType: StreamConfigType, parameterType: StreamParameterConfigType): String =
    "streams/${streamType.index}/${parameterType.path}"

internal fun mapToInt(value: Any?) = (value as Number?)?.toInt()

internal fun mapToString(value: Any?) = value as String?
