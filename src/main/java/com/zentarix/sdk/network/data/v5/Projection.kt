/*
 * Holds a field projection map that Gson serializes under "projection". The public constructors
 * either store the map as given or, when includeOtherFields is false, pass it through
 * disableOtherFields to add the "_others" flag at each nesting level.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

public class Projection private constructor(
  @SerializedName("projection")
  public val projection: Map<String, Any>
) {

  /**
   * The pairs are collected with toMap, so a repeated key keeps its last value.
   */
  public constructor(vararg fieldMapping: Pair<String, Any>, includeOtherFields: Boolean = true) : this(
    projection = fieldMapping.toMap(),
    includeOtherFields = includeOtherFields
  )

  public constructor(projection: Map<String, Any>, includeOtherFields: Boolean = true) : this(
    projection = if (includeOtherFields) {
      projection
    } else {
      disableOtherFields(projection)
    }
  )

  public companion object {

    private const val OTHERS_FIELDS = "_others"

    public fun disableOtherFields(projection: Map<String, Any>): Map<String, Any> {
      return projection.withStrictFlagIfAbsent()
    }

    // Recursively marks every nested projection with "_others" = 0 unless it already sets it
    @Suppress("UNCHECKED_CAST")
    private fun Map<*, *>.withStrictFlagIfAbsent(): Map<String, Any> {
      return mapValues {
        if (it.value is Map<*, *>) {
          (it.value as Map<*, *>).withStrictFlagIfAbsent()
        } else {
          it.value
        }
      }.toMutableMap()
        .apply {
          // Only a missing key gets the flag, so an explicit "_others" value from the caller is
          // kept; e.g. {"a": {"b": 1}} becomes {"a": {"b": 1, "_others": 0}, "_others": 0}.
          if (this[OTHERS_FIELDS] == null) {
            this[OTHERS_FIELDS] = 0
          }
        }
        .toMap() as Map<String, Any>
    }

  }

}
