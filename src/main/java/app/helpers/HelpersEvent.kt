/*
 * The closed set of helpers-screen events; only OpenDeeplink carries data, the banner item to
 * open.
 */
package app.helpers

sealed class HelpersEvent {
    object CloseClick : HelpersEvent()
    object RemoveHint : HelpersEvent()
    object ViewAppeared : HelpersEvent()
    object ViewDisappeared : HelpersEvent()
    object ShowDetails : HelpersEvent()
    data class OpenDeeplink(val item: LabelledItem.BannerItem) : HelpersEvent()
}
