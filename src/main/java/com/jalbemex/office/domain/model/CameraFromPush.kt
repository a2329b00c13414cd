/*
 * Pairs a camera push action with the camera info it concerns.
 */
package com.jalbemex.office.domain.model

data class CameraFromPush (val cameraPushAction: CameraPushAction, val cameraInfo: CameraInfo)
