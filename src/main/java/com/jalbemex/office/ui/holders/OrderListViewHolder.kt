/*
 * Binds one order row whose options appear in a nested list, each option row built as an
 * OrderItemViewHolder. Device taps and order requests from any option go to the deviceInfo and
 * doOrder callbacks of this holder. Every bind builds a fresh nested adapter, and the nested
 * list's scroll state is carried across that swap.
 */
package com.jalbemex.office.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalbemex.office.databinding.ItemListBinding
import com.jalbemex.office.databinding.ItemOrderBinding
import com.jalbemex.office.domain.model.Options
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.model.OrderDevice
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseViewHolder

class OrderListViewHolder(
    private val item: ItemListBinding,
    private val deviceInfo: (OrderDevice) -> Unit,
    private val doOrder: () -> Unit
) : BaseViewHolder<Order, ItemListBinding>(item) {

    override fun bindView(data: Order, isNotLastItem: Boolean, onItemClick: ((Order, Int, ItemListBinding) -> Unit)?) {
        val list = item.list
        // Tapping an option row itself does nothing, because the trailing click lambda is empty;
        // option rows act only through the two forwarded callbacks.
        val adapter: BaseAdapter<Options, ItemOrderBinding> = BaseAdapter(
            bindingFactory = { inflater: LayoutInflater, parent: ViewGroup ->
                ItemOrderBinding.inflate(inflater, parent, false)
            },
            holderFactory = { item ->
                OrderItemViewHolder(item, { device -> deviceInfo(device) }) { doOrder() }
            }) { _, _, _ -> }

        // сохраняем позицию прокрутки при обновлении элементов
        val state = item.list.layoutManager?.onSaveInstanceState()

        // The state is read before the nested list gets the new adapter, so it still holds the
        // scroll offset from the previous bind.
        adapter.items(data.options)
        list.layoutManager?.onRestoreInstanceState(state)
        list.adapter = adapter
        // This tells the nested list that its own size does not change with the number of options.
        list.setHasFixedSize(true)
    }
}
