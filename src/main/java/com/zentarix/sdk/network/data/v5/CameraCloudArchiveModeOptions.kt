package com.zentarix.sdk.network.data.v5

/**
 * Represents the current and available selectable options for camera cloud archive modes.
 *
 * @property current The currently active cloud archive mode, or null if not set.
 * @property available The list of selectable cloud archive modes supported by the camera.
 */
data class CameraCloudArchiveModeOptions(
    val current: CloudArchiveMode?,
    val available: List<CloudArchiveMode>
) {
    /**
     * Backs `mode in options`; only the available list is checked, so the current mode counts only
     * if it is also listed.
     */
    operator fun contains(other: CloudArchiveMode): Boolean =
        available.contains(other)
}
