package com.zentarix.sdk.player

import kotlin.math.min

/**
 * Класс для расчета текущей архивной секунды на реальном потоке камеры,
 * имея на начало текущее позицию в архиве,рассчитанную на стороне плеера,
 * скорость архива и время получения этой информации из плеера
 *
 * По полученному из плеера событию [IVideoPlayer.IArchivePositionListener.onArchivePosition]
 * рассчитывает позицию на текущую секунду используя фактическое время получения позиции из плеера, текущую позицию,
 * полученную из плеера и текущее время, используя формулу s0 + v * (t - t0),  где
 * * t - текущее время
 * * t0 - время события в плеере
 * * s0 - позиция в архиве на момент события в плеере
 * * v - скорость воспроизведения
 * */
class PlayedTimeCalculator(
    private val requestedSpeed: Int,
    private val archiveRecordInfoListener: ArchiveRecordInfoListener
) : IVideoPlayer.IArchivePositionListener {

    /**
     * Latest position event. It stays null until the first one, so calculate returns null and
     * checkFragmentCompletion returns false.
     */
    private var record: ArchiveRecordInfo? = null

    /**
     *  Используем текущую архивную позицию и время получения архивной позиции чтобы расчитать текущую архивную позицию рекорда
     */
    data class ArchiveRecordInfo(
        val playerTimestamp: Long,
        val position: Long,
        val duration: Long,
        val requestedSpeed: Int,
        val actualSpeed: Int?
    ) {
        /**
         * A speed reported by the player wins over the requested one.
         */
        val speed: Int
            get() = actualSpeed ?: requestedSpeed

        /**
         * Example: position 1000, playerTimestamp 500, time 700, speed 4 gives 1000 + 4 * 200 =
         * 1800. With duration 600 the result is capped at 1600. If time is before playerTimestamp,
         * the result falls below position.
         */
        fun calculate(
            time: Long,
        ): Long =
            min(position + speed * (time - playerTimestamp), position + duration)
    }

    interface ArchiveRecordInfoListener {
        fun onArchiveRecordInfo(record: ArchiveRecordInfo)
    }

    override fun onArchivePosition(
        player: IVideoPlayer?,
        position: Long,
        duration: Long,
        speed: Float
    ) {
        // Events without a player are ignored and keep the previous record.
        if (player == null) return
        // The timestamp comes from the player's own clock, so times passed to calculate must use
        // the same scale.
        val playerTimestamp = player.position
        // Truncation: 1.5 becomes 1, and 0.5 becomes 0, which counts as absent and falls back to
        // requestedSpeed.
        val actualSpeed = speed.toInt()
        // The record is stored before the listener is called, so the listener already sees it
        // through calculate.
        ArchiveRecordInfo(
            playerTimestamp,
            position,
            duration,
            requestedSpeed = requestedSpeed,
            actualSpeed = if (actualSpeed > 0) actualSpeed else null
        ).also { record = it }.also(archiveRecordInfoListener::onArchiveRecordInfo)
    }

    /**
     * Рассчитывает архивную позицию исходя из информации, полученной от плеера
     */
    fun calculate(time: Long) = record?.calculate(time)

    fun checkFragmentCompletion(currentTime: Long): Boolean {
        // true, если до конца текущего фрагмента остается не меньше speed * FRAGMENT_DURATION_FINISHING_LENGTH
        return record?.run {
            /**
             * Example: position 1000, duration 60000, currentTime 41000 leaves 20000. At speed 2
             * that equals the 20000 threshold, so the result is true.
             */
            val timeLeftInCurrentFragmentToLoadActual = position + duration - currentTime
            timeLeftInCurrentFragmentToLoadActual >= speed * FRAGMENT_DURATION_FINISHING_LENGTH
        } ?: false
    }

    companion object {
        private const val FRAGMENT_DURATION_FINISHING_LENGTH = 10000L
    }
}
