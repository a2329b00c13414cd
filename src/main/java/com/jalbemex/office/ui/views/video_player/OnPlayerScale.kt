package com.jalbemex.office.ui.views.video_player

/**
 * Колбек для отслеживания масштабирования видео плеера в ZentarixPlayerLayout
 */
fun interface OnPlayerScale {
    /**
     * Called on every scaleFactor change, animation frames included. Values stay within 1..5.
     */
    fun onScale(factor: Float)
}
