/*
 * Binds a PeriodInfo as a nested list of periods, each drawn by a PeriodViewHolder. The holder's
 * delete, unfreeze, edit and editActive callbacks are handed down to every period row, so actions
 * on a row reach the owner of this holder. The info text stands in for the list and is shown only
 * when there are no periods.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemFrozenListBinding
import com.jalbemex.office.databinding.ItemPeriodBinding
import com.jalbemex.office.domain.model.Period
import com.jalbemex.office.domain.model.PeriodInfo
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone

class FrozenListViewHolder(
    val item: ItemFrozenListBinding,
    val delete: (key: String, pk: String) -> Unit,
    val unfreeze: () -> Unit,
    val edit: (startDate: String, endDate: String, info: String, periodPk: String) -> Unit,
    val editActive: (Period) -> Unit
) : BaseViewHolder<PeriodInfo, ItemFrozenListBinding>(item) {

    override fun bindView(
        data: PeriodInfo,
        isNotLastItem: Boolean,
        onItemClick: ((PeriodInfo, Int, ItemFrozenListBinding) -> Unit)?
    ) {
        item.run {
            // A fresh adapter is created on each bind. The wrapping lambdas pass their arguments
            // through unchanged, and unfreeze is handed over as it is.
            periodList.adapter = BaseAdapter(
                bindingFactory = { inflater, parent -> ItemPeriodBinding.inflate(inflater, parent, false) },
                holderFactory = {
                    PeriodViewHolder(
                        item = it,
                        delete = { date, pk -> delete.invoke(date, pk) },
                        unfreeze = unfreeze,
                        edit = { startDate, endDate, info, pk -> edit.invoke(startDate, endDate, info, pk) },
                        editActive = { activeDate -> editActive.invoke(activeDate) }
                    )
                },
                onItemClick = { _, _, _ -> }
            ).apply {
                // Item clicks on period rows are ignored here, so actions on a period reach the
                // owner only through the four callbacks.
                items(data.periods)
            }
            // The text is always set, but it is visible only for an empty list: zero periods shows
            // it, one or more hides it.
            emptyInfo.text = data.info
            emptyInfo.visibleOrGone(data.periods.isEmpty())
        }
    }
}
