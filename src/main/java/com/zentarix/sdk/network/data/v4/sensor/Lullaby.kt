/*
 * Lullaby playback state: whether it is playing, the song, the volume and the title.
 */
package com.zentarix.sdk.network.data.v4.sensor

data class Lullaby internal constructor(
    val playing: Boolean,
    val song: LullabySong?,
    val volume: Int?,
    val title: String?,
) {
    /**
     * Returns a copy with only the volume replaced and leaves this instance unchanged.
     */
    fun volumeChanged(value: Int): Lullaby {
        return copy(volume = value)
    }
}
