/*
 * Navigation runs only when the current destination has the requested action and that action's
 * target is in the graph. Both public overloads pass their real navigate call to the private
 * helper as a lambda. When there is no current destination, nothing happens.
 */
package com.jalbemex.office.utils.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

fun NavController.navigateSafe(
    @IdRes resId: Int,
    args: Bundle? = null
) {
    currentDestination?.let { dest ->
        dest.navigate(
            resId
        ) {
            navigate(resId, args)
        }
    }
}

fun NavController.navigateSafe(
    direction: NavDirections,
    navOptions: NavOptions? = null
) {
    currentDestination?.let { dest ->
        dest.navigate(
            direction.actionId
        ) {
            navigate(direction, navOptions)
        }
    }
}

// Runs [navigate] only when the action leads to a destination present in the graph.
private fun NavDestination.navigate(@IdRes action: Int, navigate: () -> Unit) {
    getAction(action)?.let {
        // A destinationId of 0 counts as missing. A graph searches itself, any other destination
        // searches its parent, and a null parent also counts as missing.
        val destinationIdExists =
            it.destinationId != 0 && (when (this) {
                is NavGraph -> this
                else -> parent
            })?.findNode(it.destinationId) != null
        if (destinationIdExists) {
            navigate()
        }
    }
}
