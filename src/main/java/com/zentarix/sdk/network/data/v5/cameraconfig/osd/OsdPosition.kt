/*
 * An immutable pair of integer x and y, compared by value.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.osd

data class OsdPosition(val x: Int, val y: Int)
