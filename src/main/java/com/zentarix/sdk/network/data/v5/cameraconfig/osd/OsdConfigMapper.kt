/*
 * Reads a camera's on-screen-display settings from a map keyed by slash-separated paths, and
 * builds patches that change them. The constructor looks up each path with parseSyncable, which
 * gives the config paired with its state, and turns the result into a typed property. Boolean
 * switches go through asCameraBooleanConfig. The format, text and position entries are checked by
 * hand against the config's value and range, and any of them that is missing or malformed leaves
 * its property null. The companion's patch builders use the same path constants, so a value read
 * here and a change sent back address the same key.
 */
package com.zentarix.sdk.network.data.v5.cameraconfig.osd

import com.zentarix.sdk.network.data.v5.cameraconfig.CameraBooleanConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.CameraConfigState
import com.zentarix.sdk.network.data.v5.cameraconfig.asCameraBooleanConfig
import com.zentarix.sdk.network.data.v5.cameraconfig.createPatch
import com.zentarix.sdk.network.data.v5.cameraconfig.numberToInt
import com.zentarix.sdk.network.data.v5.cameraconfig.parseSyncable

/**
 * Every property is set once, at construction, so a new mapper must be built to reflect a newer
 * config map.
 */
class OsdConfigMapper(
    configs: Map<String, CameraConfig>
) {
    val dateOsdMainConfig: CameraBooleanConfig?
    val nameOsdMainConfig: CameraBooleanConfig?
    val transparentOsdConfig: CameraBooleanConfig?
    val flashingOsdConfig: CameraBooleanConfig?
    val dayOfWeekOsdConfig: CameraBooleanConfig?
    val dateDisplay24hOsdConfig: CameraBooleanConfig?
    val dateDisplayFormatOsdConfig: DateDisplayFormatOsdConfig?
    val dateDisplayPosition: DateDisplayPosition?
    val nameDisplayText: NameDisplayText?
    val nameDisplayPosition: NameDisplayPosition?

    init {
        dateOsdMainConfig = configs.parseSyncable(DATE_DISPLAY_ENABLED).asCameraBooleanConfig()
        nameOsdMainConfig = configs.parseSyncable(NAME_DISPLAY_ENABLED).asCameraBooleanConfig()
        transparentOsdConfig = configs.parseSyncable(TRANSPARENT).asCameraBooleanConfig()
        flashingOsdConfig = configs.parseSyncable(FLASHING).asCameraBooleanConfig()
        dayOfWeekOsdConfig = configs.parseSyncable(DATE_DISPLAY_WEEK).asCameraBooleanConfig()
        dateDisplay24hOsdConfig = configs.parseSyncable(DATE_DISPLAY_FORMAT_24H).asCameraBooleanConfig()
        // Both a String current value and at least one String in the range are needed. Range items
        // that are not Strings are dropped, so a range of only numbers gives null.
        dateDisplayFormatOsdConfig = configs.parseSyncable(DATE_FORMAT)?.let { info ->
            val currentFormat = (info.first.value as? String)
            val availableFormats = info.first.range?.filterIsInstance<String>().orEmpty()
            when {
                currentFormat == null || availableFormats.isEmpty() -> null
                else -> DateDisplayFormatOsdConfig(
                    chosenFormat = currentFormat,
                    formats = availableFormats,
                    state = info.second
                )
            }
        }
        // Both position properties share asPositionTriple, so a date position with fewer than two
        // integers in its value or its range becomes null.
        dateDisplayPosition = configs.parseSyncable(DATE_POSITION)?.asPositionTriple()?.let {
            DateDisplayPosition(
                chosenPosition = it.first,
                range = it.second,
                state = it.third
            )
        }
        // The range is read as [min length, max length]. For example, the value "Cam1" with range
        // [1, 32] gives minLength 1 and maxLength 32. Items after the second are ignored, and
        // fewer than two integers gives null.
        nameDisplayText = configs.parseSyncable(NAME_TEXT)?.let { info ->
            val text = (info.first.value as? String)
            val textSizeRange = info.first.range?.mapNotNull { it.numberToInt() }.orEmpty()
            when {
                text == null || textSizeRange.size <= 1 -> null
                else -> NameDisplayText(
                    currentText = text,
                    minLength = textSizeRange[0],
                    maxLength = textSizeRange[1],
                    state = info.second
                )
            }
        }
        nameDisplayPosition = configs.parseSyncable(NAME_POSITION)?.asPositionTriple()?.let {
            NameDisplayPosition(
                chosenPosition = it.first,
                range = it.second,
                state = it.third
            )
        }
    }

    // Value holds the [x, y] position, range holds the [width, height] bounds.
    private fun Pair<CameraConfig, CameraConfigState>?.asPositionTriple(): Triple<OsdPosition, OsdPositionRange, CameraConfigState>? {
        // A value that is not a list, or a null receiver, gives an empty list here, which the size
        // check below turns into null. Only the first two items that convert to integers are used.
        val position = (this?.first?.value as? List<*>)?.mapNotNull { it.numberToInt() }.orEmpty()
        val range = this?.first?.range?.mapNotNull { it.numberToInt() }.orEmpty()
        return when {
            // A null receiver leaves both lists empty, so this branch returns null first and the
            // later this!! is never reached with null.
            position.size <= 1 || range.size <= 1 -> null
            else -> Triple(
                first = OsdPosition(position[0], position[1]),
                second = OsdPositionRange(range[0], range[1]),
                third = this!!.second
            )
        }
    }

    companion object {
        /**
         * Every path nests under this prefix; for example, DATE_POSITION expands to
         * "osd/datetime/pos".
         */
        private const val OSD_PREFIX = "osd"
        private const val DATE_TIME_PATH = "$OSD_PREFIX/datetime"
        private const val NAME_PATH = "$OSD_PREFIX/name"

        private const val DATE_DISPLAY_ENABLED = "$DATE_TIME_PATH/enabled"
        private const val NAME_DISPLAY_ENABLED = "$NAME_PATH/enabled"

        private const val TRANSPARENT = "$OSD_PREFIX/transparent"
        private const val FLASHING = "$OSD_PREFIX/flashing"
        private const val DATE_DISPLAY_WEEK = "$DATE_TIME_PATH/display_week"
        private const val DATE_DISPLAY_FORMAT_24H = "$DATE_TIME_PATH/24h"
        private const val DATE_FORMAT = "$DATE_TIME_PATH/format"
        private const val DATE_POSITION = "$DATE_TIME_PATH/pos"
        private const val NAME_TEXT = "$NAME_PATH/text"
        private const val NAME_POSITION = "$NAME_PATH/pos"

        /**
         * The patch builders need no mapper instance, and each one pairs a single path constant
         * with the new value.
         */
        fun createDateOsdMainConfigPatch(newValue: Boolean) =
            createPatch(DATE_DISPLAY_ENABLED, newValue)

        fun createNameOsdMainConfigPatch(newValue: Boolean) =
            createPatch(NAME_DISPLAY_ENABLED, newValue)

        fun createTransparentOsdConfigPatch(newValue: Boolean) =
            createPatch(TRANSPARENT, newValue)

        fun createFlashingOsdConfigPatch(newValue: Boolean) =
            createPatch(FLASHING, newValue)

        fun createDayOfWeekOsdConfigPatch(newValue: Boolean) =
            createPatch(DATE_DISPLAY_WEEK, newValue)

        fun createDateDisplay24hOsdConfigPatch(newValue: Boolean) =
            createPatch(DATE_DISPLAY_FORMAT_24H, newValue)

        fun createDateDisplayFormatOsdConfigPatch(newValue: String) =
            createPatch(DATE_FORMAT, newValue)

        /**
         * Position patches carry a two-item list [x, y], the same shape that asPositionTriple
         * reads back from the value.
         */
        fun createDateDisplayPositionPatch(newValue: OsdPosition) =
            createPatch(DATE_POSITION, listOf(newValue.x, newValue.y))

        fun createNameDisplayTextPatch(newValue: String) =
            createPatch(NAME_TEXT, newValue)

        fun createNameDisplayPositionPatch(newValue: OsdPosition) =
            createPatch(NAME_POSITION, listOf(newValue.x, newValue.y))
    }
}
