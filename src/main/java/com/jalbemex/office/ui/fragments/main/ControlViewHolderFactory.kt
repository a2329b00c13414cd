/*
 * Wraps an inflated control item binding, the type ControlItemInflater returns, in a
 * ControlsViewHolder exposed as the BaseViewHolder for FacilityControls.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.databinding.ItemControlBinding
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.ui.holders.ControlsViewHolder

internal object ControlViewHolderFactory :
    (ItemControlBinding) -> BaseViewHolder<FacilityControls, ItemControlBinding> {
    override fun invoke(it: ItemControlBinding): BaseViewHolder<FacilityControls, ItemControlBinding> =
        ControlsViewHolder(it)
}
