/*
 * Reads the "timeline" array of archive chunks and merges neighbouring entries into fewer
 * ArchiveRecords. One chunk is kept open in local variables and is extended while each next entry
 * touches it and has the same playback flag and type. Otherwise the open chunk is emitted and the
 * entry starts a new one. Each entry is compared only with the open chunk, so only neighbours in
 * array order can merge. After the loop, the last open chunk is always emitted.
 */
package com.zentarix.sdk.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zentarix.sdk.network.data.v5.ArchiveRecord
import com.zentarix.sdk.network.data.v5.ArchiveRecordType
import com.zentarix.sdk.network.data.v5.ArchiveRecordsList
import java.lang.reflect.Type

internal class ArchiveRecordListDeserializer : JsonDeserializer<ArchiveRecordsList> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArchiveRecordsList {

        val jsonRecords = json.asJsonObject.get(KEY_TIMELINE).asJsonArray

        // Handle empty timeline
        if (jsonRecords.size() == 0) {
            return ArchiveRecordsList(records = emptyList())
        }

        // The first entry seeds the open chunk, which is why the empty case has to return early.
        var currentJsonObject = jsonRecords.first().asJsonObject
        var chunkStartTime = currentJsonObject.get(KEY_START).asLong
        var currentChunkDuration = currentJsonObject.get(KEY_DURATION).asLong
        var chunkPlaybackAllowed = currentJsonObject.get(KEY_PLAYBACK_ALLOWED).asBoolean
        var chunkType = currentJsonObject.get(KEY_TYPE).asInt

        val processedChunks = mutableListOf<ArchiveRecord>()

        for (index in 1 until jsonRecords.size()) {
            currentJsonObject = jsonRecords[index].asJsonObject
            val nextStartTime = currentJsonObject.get(KEY_START).asLong
            val nextDuration = currentJsonObject.get(KEY_DURATION).asLong
            val nextPlaybackAllowed = currentJsonObject.get(KEY_PLAYBACK_ALLOWED).asBoolean
            val nextType = currentJsonObject.get(KEY_TYPE).asInt

            // Continuity allows a gap of up to 200 ms. For example, a chunk with start 0 and
            // duration 1000 joins a next entry starting at 1150, because 0 + 1000 + 200 = 1200 >=
            // 1150. A next entry starting at 1300 starts a new chunk instead.
            val chunksAreContinuous =
                chunkStartTime + currentChunkDuration + MIN_FRAME_WINDOW_MS >= nextStartTime

            val sameStartCondition = chunkPlaybackAllowed == nextPlaybackAllowed
            val sameTypeCondition = chunkType == nextType

            if (chunksAreContinuous && sameStartCondition && sameTypeCondition) {
                // The start stays the same and the end moves to the next entry's end. Merging
                // 0/1000 with 1150/500 gives a duration of 1150 + 500 - 0 = 1650.
                currentChunkDuration = nextStartTime + nextDuration - chunkStartTime
            } else {
                // The type is mapped through ArchiveRecordType.valueOf only when a chunk is
                // emitted. Merged entries share the same type, so no type is lost.
                processedChunks.add(
                    ArchiveRecord(
                        chunkStartTime,
                        currentChunkDuration,
                        ArchiveRecordType.Companion.valueOf(chunkType),
                        chunkPlaybackAllowed
                    )
                )
                chunkStartTime = nextStartTime
                currentChunkDuration = nextDuration
                chunkPlaybackAllowed = nextPlaybackAllowed
                chunkType = nextType
            }
        }

        // Add last item
        processedChunks.add(
            ArchiveRecord(
                chunkStartTime,
                currentChunkDuration,
                ArchiveRecordType.Companion.valueOf(chunkType),
                chunkPlaybackAllowed
            )
        )

        return ArchiveRecordsList(records = processedChunks)
    }

    companion object {
        /**
         * This is the largest gap, in milliseconds, between one chunk's end and the next one's
         * start that still counts as continuous.
         */
        private const val MIN_FRAME_WINDOW_MS = 200L // ms

        // Keys in JSON objects
        private const val KEY_TIMELINE = "timeline"
        private const val KEY_START = "start_time" // in ms
        private const val KEY_DURATION = "duration" // in ms
        private const val KEY_PLAYBACK_ALLOWED = "playback_allowed"
        private const val KEY_TYPE = "type"
    }
}
