package app.helpers

/** The name under which an analytics event is sent. */
interface AnalyticsName {
    fun getName(): String
}
