/*
 * Supplies diff callbacks for contracts. Entry identity is decided by full object equality, and
 * content sameness is decided by matching ids alone.
 */
package com.jalbemex.office.ui.comparator

import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.ui.common.BaseDiffUtilCallback

class ContractDiffUtil : BaseDiffUtilCallback<Contract>() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].id == newItems[newItemPosition].id
    }
}
