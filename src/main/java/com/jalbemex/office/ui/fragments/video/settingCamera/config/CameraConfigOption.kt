/*
 * Describes camera settings as a closed set of option types, each bound at construction to the
 * server type that owns it. Tariff and Notifications carry display data only, while every other
 * option also builds a patch map through a getter. Each getter casts its own configType back to
 * ZentarixServer to read the patch key and pairs that key with the option's current value. The map
 * is rebuilt on every read, so a copy made with changed fields yields a patch with the new value.
 */
package com.jalbemex.office.ui.fragments.video.settingCamera.config

import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.CameraNightMode
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.ConfigPatchKey
import com.jalbemex.office.ui.fragments.video.settingCamera.config.common.ConfigType

/**
 * Each option fixes its own configType. Delta options are always available and have no patch.
 * Zentarix options take availability from the caller and implement Patchable, giving a one-entry
 * map keyed by their ConfigPatchKey.
 */
sealed class CameraConfigOption(
    val configType: ConfigType,
    open val isAvailable: Boolean
) {

    /* DELTA OPTION */

    data class Tariff(
        val value: String,
        val description: String
    ) : CameraConfigOption(
        configType = ConfigType.DeltaServer,
        isAvailable = true
    )

    /**
     * Notifications, like Tariff, implements no Patchable, so it has no patch map to contribute.
     */
    data class Notifications(
        val isEnable: Boolean
    ) : CameraConfigOption(
        configType = ConfigType.DeltaServer,
        isAvailable = true
    )

    /* ZENTARIX OPTION */

    data class NightMode(
        override val isAvailable: Boolean,
        val value: CameraNightMode,
        val range: List<CameraNightMode>
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.NIGHT_VISION_MODE),
        isAvailable = isAvailable
    ), Patchable<String> {

        /**
         * The cast holds only because this class always hands an ZentarixServer type to the parent.
         * Pointing it at DeltaServer would make patch throw ClassCastException. The patch
         * carries the mode's string value, not the enum itself.
         */
        override val patch: Map<String, String> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to value.value)
    }

    /**
     * rowCount and columnCount describe the zone grid but stay out of the patch, and nothing here
     * checks that value fits that grid.
     */
    data class MotionDetectorZones(
        override val isAvailable: Boolean,
        val value: String,
        val rowCount: Int,
        val columnCount: Int
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.MOTION_DETECTOR_ZONES),
        isAvailable = isAvailable
    ), Patchable<String> {

        /**
         * The zone string goes into the map exactly as held, with no parsing or reformatting.
         */
        override val patch: Map<String, String> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to value)
    }

    /**
     * Because isAvailable is declared in this primary constructor, it takes part in equals,
     * hashCode and copy. configType does not, but every instance of a class gets the same value
     * for it.
     */
    data class MotionDetectorEnable(
        override val isAvailable: Boolean,
        val isEnable: Boolean
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.MOTION_DETECTOR_ENABLE),
        isAvailable = isAvailable
    ), Patchable<Boolean> {

        /**
         * The map value is the Boolean itself, matching the Patchable<Boolean> type rather than a
         * string.
         */
        override val patch: Map<String, Boolean> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to isEnable)
    }

    /**
     * patch sends only value; min, max and step are not part of the patch.
     */
    data class MotionDetectorSensitivity(
        override val isAvailable: Boolean,
        val min: Int,
        val max: Int,
        val step: Int,
        val value: Int
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.MOTION_DETECTOR_SENSITIVITY),
        isAvailable = isAvailable
    ), Patchable<Int> {

        /**
         * No check against min, max or step is made, so a value of 7 with step 5 is sent as 7.
         */
        override val patch: Map<String, Int> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to value)

    }

    /**
     * This mirrors MotionDetectorEnable and differs only in the patch key it hands to the parent.
     */
    data class SoundDetectorEnable(
        override val isAvailable: Boolean,
        val isEnable: Boolean
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.SOUND_DETECTOR_ENABLE),
        isAvailable = isAvailable
    ), Patchable<Boolean> {

        /**
         * It yields a single entry, the sound detector key mapped to isEnable.
         */
        override val patch: Map<String, Boolean> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to isEnable)
    }

    /**
     * Bounds come as an IntRange here, unlike the separate min, max and step of the motion
     * sensitivity option.
     */
    data class SoundDetectorSensitivity(
        override val isAvailable: Boolean,
        val range: IntRange,
        val value: Int
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.SOUND_DETECTOR_SENSITIVITY),
        isAvailable = isAvailable
    ), Patchable<Int> {

        /**
         * value is not tested against range, so 150 with range 0..100 is still sent as 150.
         */
        override val patch: Map<String, Int> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to value)
    }

    /**
     * The microphone flag uses the same Boolean shape as the detector enable options.
     */
    data class Microphone(
        override val isAvailable: Boolean,
        val isEnable: Boolean
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.MICROPHONE_ENABLE),
        isAvailable = isAvailable
    ), Patchable<Boolean> {

        /**
         * The map holds the microphone key mapped to isEnable.
         */
        override val patch: Map<String, Boolean> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to isEnable)

    }

    /**
     * This option flips the image orientation and is patched as a plain Boolean.
     */
    data class UpsideDown(
        override val isAvailable: Boolean,
        val isEnable: Boolean
    ) : CameraConfigOption(
        configType = ConfigType.ZentarixServer(ConfigPatchKey.UPSIDE_DOWN_ENABLE),
        isAvailable = isAvailable
    ), Patchable<Boolean> {

        /**
         * The map holds the upside-down key mapped to isEnable.
         */
        override val patch: Map<String, Boolean> get() =
            mapOf((configType as ConfigType.ZentarixServer).patch.key to isEnable)
    }

}
