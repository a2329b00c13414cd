/*
 * Binds a zone row with a "code name" title. Zones that are not manageable are dimmed and ignore
 * taps on the check view.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemKtsBinding
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import okhttp3.internal.format

class KtsViewHolder(private val item: ItemKtsBinding) : BaseViewHolder<Zone, ItemKtsBinding>(item) {

    override fun bindView(
        data: Zone,
        isNotLastItem: Boolean,
        onItemClick: ((Zone, Int, ItemKtsBinding) -> Unit)?
    ) {
        with(item) {
            // Zones that are not manageable are drawn at half opacity.
            itemLayout.alpha = if (!data.manageable) 0.5F else 1F
            // A null name still leaves the separating space after the code.
            ktsTitleView.text = format("%s %s", data.code, data.name ?: "")
            ktsCheckView.setOnSingleClickListener {
                // The callback fires only for manageable zones.
                if (data.manageable) onItemClick?.invoke(
                    data, absoluteAdapterPosition, this
                )
            }
        }
    }
}
