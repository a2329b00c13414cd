/*
 * Wraps a zone item binding, the type ZoneItemInflater returns, in a ZonesViewHolder exposed as
 * the BaseViewHolder for Zone.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.databinding.ItemZoneBinding
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.ui.holders.ZonesViewHolder

internal object ZoneViewHolderFactory : (ItemZoneBinding) -> BaseViewHolder<Zone, ItemZoneBinding> {
    override fun invoke(it: ItemZoneBinding): BaseViewHolder<Zone, ItemZoneBinding> =
        ZonesViewHolder(it)
}
