/*
 * Saves the layout manager's state, runs update, then restores that state so the scroll position
 * survives the update.
 */
package com.jalbemex.office.utils.extensions

import androidx.recyclerview.widget.RecyclerView

inline fun RecyclerView.saveState(update: () -> Unit) {
    val layoutManagerState = layoutManager?.onSaveInstanceState()
    update()
    layoutManager?.onRestoreInstanceState(layoutManagerState)
}
