/*
 * Each metric call names the event, the screen it came from and the action.
 */
package app.helpers

/**
 * Sends the screens' metric events.
 */
interface MetricUtil {
    fun sendEvent(event: AnalyticsName, screen: ScreenName, action: MetricAction)
}

enum class ScreenName {
    HELPERS_VIEW
}

enum class MetricAction {
    TOUCH,
    LCStart,
    LCEnd
}
