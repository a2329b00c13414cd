/*
 * reduce takes one action, either closing or showing a screen route.
 */
package app.helpers

interface SPaySdkReducer {
    fun reduce(action: SPayAction)
}

sealed class SPayAction {
    object Close : SPayAction()
    data class ShowScreen(val route: ScreenRoute) : SPayAction()
}

sealed class ScreenRoute {
    object MainHelpers : ScreenRoute()
}
