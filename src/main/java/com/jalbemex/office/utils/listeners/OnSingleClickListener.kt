package com.jalbemex.office.utils.listeners

import android.os.SystemClock
import android.view.View

/**
 * Passes on a click only when the previous one on this listener was at least [interval] ms ago,
 * so a double tap does not run an action twice.
 */
class OnSingleClickListener(
    private val listener: (View) -> Unit,
    private val interval: Long = DEFAULT_INTERVAL
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        listener(view)
    }

    companion object {
        const val DEFAULT_INTERVAL = 600L
    }
}
