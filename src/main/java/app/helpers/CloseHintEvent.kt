/*
 * Sealed events for a hint being shown, hidden, or closed by a click on an item.
 */
package app.helpers

sealed class CloseHintEvent {
    object CloseHintShownEvent : CloseHintEvent()
    object CloseHintHiddenEvent : CloseHintEvent()

    data class OnCloseHintClickEvent(val item: HintItem) : CloseHintEvent()
}
