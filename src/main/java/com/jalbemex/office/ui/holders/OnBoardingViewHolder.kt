/*
 * Shows one onboarding page: data is a drawable resource id that is loaded through the holder's
 * context into imageView, and clicks are not handled.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemOnBoardingBinding
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getDrawableCompat

class OnBoardingViewHolder(
	private val item: ItemOnBoardingBinding
) : BaseViewHolder<Int, ItemOnBoardingBinding>(item) {

	override fun bindView(
		data: Int,
		isNotLastItem: Boolean,
		onItemClick: ((Int, Int, ItemOnBoardingBinding) -> Unit)?
	) {
		item.imageView.setImageDrawable(context.getDrawableCompat(data))
	}
}
