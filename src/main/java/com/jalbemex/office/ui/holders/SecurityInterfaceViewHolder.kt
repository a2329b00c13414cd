/*
 * Styles a card for one security interface option. The swiper card and the choice marker follow
 * the model's flags. The main card's outline follows the dark-mode flag fixed when the holder is
 * created.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemSecurityInterfaceBinding
import com.jalbemex.office.domain.model.SecurityInterface
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.visibleOrGone

class SecurityInterfaceViewHolder(
    val item: ItemSecurityInterfaceBinding,
    private val isDarkMode: Boolean
) :
    BaseViewHolder<SecurityInterface, ItemSecurityInterfaceBinding>(item) {

    override fun bindView(
        data: SecurityInterface,
        isNotLastItem: Boolean,
        onItemClick: ((SecurityInterface, Int, ItemSecurityInterfaceBinding) -> Unit)?
    ) {

        item.apply {
            // The swiper card shows exactly when the model says the button is not visible.
            swiperCard.visibleOrGone(!data.isButtonVisible)
            // Alpha hides the marker without removing it from layout, so the card keeps the same
            // size whether chosen or not.
            choiceCard.alpha = if (data.isChosen) 1f else 0f

            // Both branches set the color and the width. Dark mode draws a width-1 outline in the
            // dark stroke color. Otherwise the color is transparent and the width is 0, so no
            // outline shows.
            if (isDarkMode) {
                mainCard.strokeColor = context.getColorCompat(R.color.strokeColorDark)
                mainCard.strokeWidth = 1
            } else {
                mainCard.strokeColor = context.getColorCompat(R.color.transparent)
                mainCard.strokeWidth = 0
            }
        }
    }
}
