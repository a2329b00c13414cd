/*
 * Gives each View a lazily created coroutine scope on the main dispatcher, stored in a view tag.
 * The scope cancels itself and clears the tag when the view detaches.
 */
package com.zentarix.sdk.ui.timeline

import android.view.View

import com.zentarix.sdk.ui.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

val View.viewScope: CoroutineScope
    get() {
        val scope = getTag(R.id.view_coroutine_scope) as? CoroutineScope
        if (scope != null) return scope
        val newScope = ViewCoroutineScope()
        // A view that is not attached gets a scope that is already cancelled and is not stored, so
        // nothing launched in it runs.
        if (this.isAttachedToWindow) {
            addOnAttachStateChangeListener(newScope)
            setTag(R.id.view_coroutine_scope, newScope)
        } else {
            newScope.cancel()
        }
        return newScope
    }

private class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {

    /**
     * SupervisorJob keeps one failing child from cancelling the other jobs in the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(view: View) {
        // do nothing
    }

    override fun onViewDetachedFromWindow(view: View) {
        coroutineContext.cancel()
        view.removeOnAttachStateChangeListener(this)
        // Clearing the tag makes the next access after reattachment build a fresh scope instead of
        // returning this cancelled one.
        view.setTag(R.id.view_coroutine_scope, null)
    }
}
