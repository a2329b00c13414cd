/*
 * Shows a list of messages inside one row. Each bind builds a BaseAdapter of MessageViewHolder
 * rows, fills it with data and forwards a clicked Message to selectItem. onEnd goes to a scroll
 * listener, and goToSupport goes to the support button.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemListBinding
import com.jalbemex.office.databinding.ItemMessageBinding
import com.jalbemex.office.domain.model.Message
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.listeners.OnEndListListener

class MessageListViewHolder(
	private val item: ItemListBinding,
	private val onEnd: () -> Unit,
	private val selectItem: (Message) -> Unit,
	private val goToSupport: () -> Unit
) : BaseViewHolder<List<Message>, ItemListBinding>(item) {

	override fun bindView(
		data: List<Message>,
		isNotLastItem: Boolean,
		onItemClick: ((List<Message>, Int, ItemListBinding) -> Unit)?
	) {
		with(item) {
			// Only the row at adapter position 1 shows the button; every other position hides it.
			writeToUsButton.visibleOrGone(absoluteAdapterPosition == 1)
			writeToUsButton.setOnSingleClickListener {
				goToSupport()
			}
			with(list) {
				val adapter = BaseAdapter(
					{ inflater, parent ->
						ItemMessageBinding.inflate(
							inflater,
							parent,
							false
						)
					},
					{ MessageViewHolder(it) },
					onItemClick = { d, _, _ ->
						selectItem(d)
					}
				)
				// Keep the scroll position while the items are replaced
				val savedState = layoutManager?.onSaveInstanceState()
				adapter.items(data)
				layoutManager?.onRestoreInstanceState(savedState)
				this.adapter = adapter
			}
			// The list is bound again on each update, so the listener of the last bind is dropped first.
			list.clearOnScrollListeners()
			list.addOnScrollListener(
				OnEndListListener(
					onEnd
				)
			)
		}
	}
}
