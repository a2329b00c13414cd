/*
 * Sealed set of video player events: a playback position, a change of playback mode, a selected
 * player position, and a raw touch action code.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer.SelectedPlayerViewModel

sealed class StatePlayer {
    data class Playback(val position: Int) :
        StatePlayer()

    data class PlaybackState(val playbackMode: SelectedPlayerViewModel.PlaybackMode) :
        StatePlayer()

    data class PositionSelectedPlayer(val position: Int) : StatePlayer()

    data class TouchEvent(val action: Int) :
        StatePlayer()
}
