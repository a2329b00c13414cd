/*
 * Holds the width and height bounds taken from an OSD position's range.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.osd

data class OsdPositionRange(
    val width: Int,
    val height: Int
)
