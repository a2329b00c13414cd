/*
 * Shows a whole list of FAQ entries inside one row by giving the row's inner list its own adapter
 * of FaqViewHolder items.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemFaqBinding
import com.jalbemex.office.databinding.ItemListBinding
import com.jalbemex.office.domain.model.Faq
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseViewHolder

class FaqListViewHolder(
    private val item: ItemListBinding,
    private val info: (Faq) -> Unit
) : BaseViewHolder<List<Faq>, ItemListBinding>(item) {
    override fun bindView(
        data: List<Faq>,
        isNotLastItem: Boolean,
        onItemClick: ((List<Faq>, Int, ItemListBinding) -> Unit)?
    ) {
        // A new adapter is built on every bind. A tap on an entry passes only that Faq to info;
        // the position and binding are dropped.
        item.list.adapter = BaseAdapter(
            bindingFactory = { inflater, parent -> ItemFaqBinding.inflate(inflater, parent, false) },
            holderFactory = { FaqViewHolder(it) },
            onItemClick = { item, _, _ ->
                info.invoke(item)
            }
        ).apply {
            items(data)
        }
    }
}
