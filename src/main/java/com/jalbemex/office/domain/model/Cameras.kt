/*
 * Pairs a nullable CameraInfo list with a mutable position value.
 */
package com.jalbemex.office.domain.model

data class Cameras(
    var position: Int,
    val cameraList: List<CameraInfo>?
)
