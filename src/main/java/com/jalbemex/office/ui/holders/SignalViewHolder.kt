/*
 * Fills a signal row with a title and the signal's datetime as its detail text.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemSignalsBinding
import com.jalbemex.office.domain.model.Signal
import com.jalbemex.office.ui.common.BaseViewHolder

class SignalViewHolder(private val item: ItemSignalsBinding, private val ktsName: String) :
    BaseViewHolder<Signal, ItemSignalsBinding>(item) {

    override fun bindView(
        data: Signal,
        isNotLastItem: Boolean,
        onItemClick: ((Signal, Int, ItemSignalsBinding) -> Unit)?
    ) {

        item.apply {
            // The title comes from the constructor, not from the signal, so every row this holder
            // binds shows the same name.
            titleView.text = ktsName
            infoView.text = data.datetime
        }
    }
}
