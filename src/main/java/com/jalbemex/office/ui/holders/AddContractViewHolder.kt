/*
 * Binds the add-contract card, whose tap calls itemClick with the Unit item and an empty string;
 * the onItemClick argument is not used.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemAddContractBinding
import com.jalbemex.office.ui.common.BaseViewHolder

class AddContractViewHolder(
    private val item: ItemAddContractBinding,
    private val itemClick: (Unit, String) -> Unit
) : BaseViewHolder<Unit, ItemAddContractBinding>(item) {

    override fun bindView(
        data: Unit,
        isNotLastItem: Boolean,
        onItemClick: ((Unit, Int, ItemAddContractBinding) -> Unit)?
    ) {
        item.addContractCard.setOnClickListener {
            itemClick(data, "")
        }
    }
}
