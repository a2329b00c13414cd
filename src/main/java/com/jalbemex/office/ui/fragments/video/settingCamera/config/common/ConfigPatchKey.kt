package com.jalbemex.office.ui.fragments.video.settingCamera.config.common

/**
 * Keys are slash-separated paths, as the camera SDK's config mappers read them. Only the motion
 * detector's zones and sensitivity carry the detector's 0 segment.
 */
enum class ConfigPatchKey(val key: String) {
    NIGHT_VISION_MODE("night_vision/mode"),
    MOTION_DETECTOR_ZONES("motion_detector/0/zones"),
    MOTION_DETECTOR_ENABLE("motion_detector/enabled"),
    MOTION_DETECTOR_SENSITIVITY("motion_detector/0/sensitivity"),
    SOUND_DETECTOR_ENABLE("sound_detection/enabled"),
    SOUND_DETECTOR_SENSITIVITY("sound_detection/sensitivity"),
    MICROPHONE_ENABLE("microphone/enabled"),
    UPSIDE_DOWN_ENABLE("image/upside_down")
}
