/*
 * Click listener that navigates through the router's Router, ignoring clicks that land within 400
 * ms of the last accepted one.
 */
package app.helpers

import android.os.SystemClock
import android.view.View

import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    val lastClickTime: Ref.LongRef,
    val router: RouterProvider
) : View.OnClickListener {
    override fun onClick(v: View) {
        // elapsedRealtime is monotonic; if the last accept was at 1000 ms, a click at 1300 (300 <
        // 400) is dropped and one at 1450 passes. Listeners given the same Ref share one window.
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return
        lastClickTime.element = SystemClock.elapsedRealtime()
        (router.provide() as Router).navigate()
    }
}
