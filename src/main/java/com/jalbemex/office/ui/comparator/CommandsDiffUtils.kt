/*
 * Tells a list diff that two commands are the same entry when their ids match, and that an entry
 * needs no rebind only when the old and new objects are equal.
 */
package com.jalbemex.office.ui.comparator

import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.ui.common.BaseDiffUtilCallback

class CommandsDiffUtils : BaseDiffUtilCallback<Command>() {
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
