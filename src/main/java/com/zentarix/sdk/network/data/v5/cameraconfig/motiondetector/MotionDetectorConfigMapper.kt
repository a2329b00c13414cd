/*
 * Reads three motion-detector entries from the camera config map and turns each into a typed
 * config. Each entry goes through parseSyncable, so a missing entry or one with no state is
 * skipped. Each result is null when its value or range fails the checks below. The results are
 * computed once in init. The companion functions work the other way, building single-key patch
 * maps that change the enabled flag, the sensitivity or the zones.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.motiondetector

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.createPatch
import com.zentarix.sdk.network.data.v5.cameraconfig.numberToInt
import com.zentarix.sdk.network.data.v5.cameraconfig.parseSyncable

/**
 * Парсинг конфигов, содержащих параметры включения/отключения детектора движения на камере и чувствительности/зоны детектирования.
 *
 * 1. [MOTION_DETECTOR_MAIN_KEY] - включен ли детектор движения.
 * 2. [MOTION_DETECTOR_SENSITIVITY_KEY] - настройка чувствительности. Диапазон задаётся значениями минимум, максимум и step.
 * 3. [MOTION_DETECTOR_ZONE_KEY] - зона активации детектора. Размеры матрицы приходят в диапазоне конфига,
 * а значение передаётся строкой, где 1 - помечена ячейка, 0 - не помечена.
 * Через [MotionDetectorZone] строка преобразуется в матрицу, с которой проще работать.
 */
class MotionDetectorConfigMapper(configs: Map<String, CameraConfig?>) {
    val motionDetectorMainConfig: MotionDetectorMainConfig?
    val motionDetectorSensitivityConfig: MotionDetectorSensitivityConfig?
    val motionDetectorZoneConfig: MotionDetectorZoneConfig?

    init {
        // Only a Boolean value is accepted; any other type, or a null value, leaves the config
        // null.
        motionDetectorMainConfig = configs.parseSyncable(MOTION_DETECTOR_MAIN_KEY)?.let {
            val isEnabled = it.first.value as? Boolean ?: return@let null
            MotionDetectorMainConfig(
                state = it.second,
                isEnabled = isEnabled
            )
        }

        motionDetectorSensitivityConfig = configs.parseSyncable(MOTION_DETECTOR_SENSITIVITY_KEY)?.let { syncable ->
            val config = syncable.first
            val currentValue = numberToInt(config.value) ?: return@let null
            // Non-Double entries are dropped before the size check, so exactly three numbers must
            // remain, read in order as minimum, maximum and step.
            val range = config.range?.mapNotNull { numberToInt(it) } ?: return@let null
            if (range.size != 3) return@let null
            val minSensitivity = range[0]
            val maxSensitivity = range[1]
            val sensitivityStep = range[2]
            // Rejects inverted bounds, a current value outside the bounds, and a step not smaller
            // than the span. For example, range [0, 100, 5] with value 50 passes, while [0, 10,
            // 10] fails because 10 >= 10 - 0.
            if (minSensitivity >= maxSensitivity ||
                currentValue < minSensitivity ||
                currentValue > maxSensitivity ||
                sensitivityStep >= (maxSensitivity - minSensitivity)
            ) {
                return@let null
            }
            MotionDetectorSensitivityConfig(
                state = syncable.second,
                value = currentValue,
                minimum = minSensitivity,
                maximum = maxSensitivity,
                step = sensitivityStep
            )
        }

        motionDetectorZoneConfig = configs.parseSyncable(MOTION_DETECTOR_ZONE_KEY)?.let { syncable ->
            val config = syncable.first
            val rawValue = (config.value as? String)
            val matrix = config.range?.mapNotNull { numberToInt(it) }
            // The range gives the grid size as rows then columns; a missing type or a non-string
            // value also drops the config.
            if (matrix == null || matrix.size != 2 || config.type == null || rawValue == null) return@let null
            val defaultRowsNumber = matrix[0]
            val defaultColumnsNumber = matrix[1]
            // Columns are passed before rows here, the reverse of their order in the range.
            val zone = MotionDetectorZone.valueOf(defaultColumnsNumber, defaultRowsNumber, rawValue)
            MotionDetectorZoneConfig(
                value = zone,
                type = config.type,
                state = syncable.second
            )
        }
    }

    companion object {
        private val MOTION_DETECTOR_MAIN_KEY = "motion_detector/enabled"
        private const val MOTION_DETECTOR_INDEX = 0
        /**
         * The sensitivity and zone keys are nested under detector index 0, giving
         * motion_detector/0/sensitivity; the enabled key has no index.
         */
        private val MOTION_DETECTOR_SENSITIVITY_KEY = "motion_detector/$MOTION_DETECTOR_INDEX/sensitivity"
        private val MOTION_DETECTOR_ZONE_KEY = "motion_detector/$MOTION_DETECTOR_INDEX/zones"

        /**
         * '1' marks a selected zone cell and '0' an unselected one; zoneMapper turns a Boolean
         * into that one-character string.
         */
        private val CHECKED_CELL = '1'
        private val UNCHECKED_CELL = '0'
        private fun zoneMapper(value: Boolean): String {
            return (if (value) CHECKED_CELL else UNCHECKED_CELL).toString()
        }

        fun createMotionDetectorMainPatch(value: Boolean) = createPatch(MOTION_DETECTOR_MAIN_KEY, value)
        fun createMotionDetectorSensitivityPatch(value: Int) = createPatch(MOTION_DETECTOR_SENSITIVITY_KEY, value)
        /**
         * The zone patch sends the zone's string form from convertToString instead of the zone
         * object.
         */
        fun createMotionDetectorZonePatch(value: MotionDetectorZone) = run {
            mapOf(MOTION_DETECTOR_ZONE_KEY to value.convertToString())
        }
    }
}
