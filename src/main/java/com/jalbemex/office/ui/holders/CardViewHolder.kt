/*
 * Binds a saved bank card row: it shows the PAN, derives the expiry label and enabled state from
 * the card date, picks a brand icon and reports delete taps through onItemClick. The date is
 * parsed with YEAR_MONTH_DAY and compared with thresholds of one month back and of now, which
 * separates overdue, expiring-soon and normal display.
 */
package com.jalbemex.office.ui.holders

import androidx.annotation.DrawableRes
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemCardBinding
import com.jalbemex.office.domain.model.Card
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.toDate
import com.jalbemex.office.utils.extensions.visibleOrInvisible
import java.util.Calendar

class CardViewHolder(
    private val item: ItemCardBinding
) : BaseViewHolder<Card, ItemCardBinding>(item) {

    companion object {
        private const val MASTERCARD = "mastercard"
        private const val VISA = "visa"
        private const val MIR = "mir"
        private const val NONE = "none"
    }

    override fun bindView(
        data: Card,
        isNotLastItem: Boolean,
        onItemClick: ((Card, Int, ItemCardBinding) -> Unit)?
    ) {
        with(item) {
            cardNumberView.text = data.pan
            // If the date does not parse, the term text is cleared and the default colour and
            // enabled states are shown.
            val date = data.date.toDate(DateFormat.YEAR_MONTH_DAY)
            if (date == null) {
                // Enabled state and colour are set on every path because the holder is reused for
                // other cards and would otherwise keep stale values.
                iconCardView.enabled(true)
                cardNumberView.enabled(true)
                termView.enabled(true)
                item.termView.setTextColor(context.getColorFromAttr(R.attr.appTextColorSecondary))
                item.termView.text = null
            }
            date?.let {
                val expiry = Calendar.getInstance()
                expiry.time = it
                // The threshold is now minus one month. An expiry two months ago compares below it
                // and is shown as overdue, with all three views disabled.
                val threshold = Calendar.getInstance()
                threshold.add(Calendar.MONTH, -1)
                if (expiry.compareTo(threshold) < 0) {
                    iconCardView.enabled(false)
                    cardNumberView.enabled(false)
                    termView.enabled(false)
                    item.termView.text = context.getString(R.string.bank_card_overdue)
                } else {
                    iconCardView.enabled(true)
                    cardNumberView.enabled(true)
                    termView.enabled(true)
                    // This moves the threshold back to now. An expiry within the past month is
                    // below it and turns deepRed, while a future expiry keeps the secondary
                    // colour.
                    threshold.add(Calendar.MONTH, 1)
                    if (expiry.compareTo(threshold) < 0) {
                        item.termView.setTextColor(context.getColorCompat(R.color.deepRed))
                    } else {
                        item.termView.setTextColor(context.getColorFromAttr(R.attr.appTextColorSecondary))
                    }
                    // The label shows only the month and year, formatted with MONTH_YEAR, inside
                    // the bank_card_term string.
                    val afterDate = it.formatString(DateFormat.MONTH_YEAR)
                    item.termView.text = context.getString(R.string.bank_card_term, afterDate)
                }
            }
            val drawableCard = iconCard(data.type)
            if (drawableCard == null) {
                // Only visa and mastercard map to a drawable. Any other or null type hides the
                // icon as invisible, so its space in the layout stays.
                iconCardView.visibleOrInvisible(false)
            } else {
                iconCardView.visibleOrInvisible(true)
                item.iconCardView.setImageResource(drawableCard)
            }
            iconDeleteCardView.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, item)
            }
        }
    }

    @DrawableRes
    private fun iconCard(type: String?): Int? {
        return when (type) {
            VISA -> R.drawable.ic_visa
            MASTERCARD -> R.drawable.ic_mastercard
            else -> null
        }
    }
}
