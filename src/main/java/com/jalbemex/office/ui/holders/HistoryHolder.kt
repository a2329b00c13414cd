/*
 * Binds one payment-history entry to a list row: the autopay card banner, the year header, a
 * signed and coloured amount, a description, an optional act-sending link and the date.
 * StatePayment turns the sign of the parsed amount into a label and a colour, and both the amount
 * line and the fallback description use it. Taps go out through the adapter's onItemClick and
 * through onSendActClick, which the constructor receives.
 */
package com.jalbemex.office.ui.holders

import androidx.core.view.isVisible
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemHistoryBinding
import com.jalbemex.office.domain.model.PaymentHistory
import com.jalbemex.office.domain.model.StatusType
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.toAmountWithPennies
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDouble
import com.jalbemex.office.utils.extensions.getYear
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.visibleOrGone
import java.util.Locale

class HistoryHolder(
    val itemBinding: ItemHistoryBinding,
    private val onSendActClick: ((String, Int) -> Unit)
) : BaseViewHolder<PaymentHistory, ItemHistoryBinding>(itemBinding) {

    override fun bindView(
        data: PaymentHistory,
        isNotLastItem: Boolean,
        onItemClick: ((PaymentHistory, Int, ItemHistoryBinding) -> Unit)?
    ) {
        with(itemBinding) {
            data.paymentMethods?.autopay?.let { autopay ->
                contractCard.visibleOrGone(absoluteAdapterPosition == 0 && autopay.enabled)
                if (autopay.cardnum.isNotBlank())
                    // Keeps the last 8 characters and masks every non-digit, e.g. "4276 **** 1234"
                    // becomes "****1234". A shorter card number is kept and masked whole.
                    contractNumber.text = autopay.cardnum.trim().takeLast(8)
                        .replace("\\D".toRegex(), "*")
            }

            // The callback gets the real adapter position here, but Int.MAX_VALUE when the row
            // itself is tapped, so a receiver can tell the two taps apart by position.
            disableButton.setOnSingleClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, itemBinding)
            }

            // The year header shows only where isNeedHeader is set. Its text is still filled in
            // when the header is hidden.
            yearsView.visibleOrGone(data.listPaymentInfo.isNeedHeader)
            yearsView.text = data.listPaymentInfo.date.getYear()
            // The amount string is parsed to a double to pick the state. For example, "-150" gives
            // WITHDRAW, so there is no "+" and the text uses colorPrimary, while "0" gives REFILL
            // and gets a "+".
            val colorState =
                StatePayment.getColorState(data.listPaymentInfo.amount.getDouble())
            amountView.text = StringBuilder().apply {
                if (colorState == StatePayment.REFILL) {
                    append("+")
                }
                append(data.listPaymentInfo.amount.toAmountWithPennies())
                append(" ₽")
            }.toString()
            amountView.setTextColor(context.getColorCompat(colorState.colorState))

            // The description's first letter is capitalised with the default locale. A blank
            // description falls back to the refill or withdraw label for the amount's sign.
            stateView.text =
                data.listPaymentInfo.desc.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }.ifBlank {
                    context.getString(
                        StatePayment.getColorState(data.listPaymentInfo.amount.getDouble()).stateInfo
                    )
                }

            // The act link is visible only for rows whose type equals SECOND_STATUS_TYPE's value.
            // Its click listener is set either way.
            sendActLayout.isVisible =
                data.listPaymentInfo.type == StatusType.SECOND_STATUS_TYPE.value
            sendActLayout.setOnClickListener {
                onSendActClick.invoke(
                    data.listPaymentInfo.doc, absoluteAdapterPosition
                )
            }
            root.setOnSingleClickListener {
                onItemClick?.invoke(
                    data, Int.MAX_VALUE, itemBinding
                )
            }
            // The date string is read in the UTC_SHORT format and shown as DAY_FULL_MONTH.
            dateView.text = data.listPaymentInfo.date.stringDateConverter(
                DateFormat.UTC_SHORT, DateFormat.DAY_FULL_MONTH
            )
        }
    }

    /**
     * Pairs a label string resource (stateInfo) with a colour resource (colorState) for each
     * direction of money flow.
     */
    enum class StatePayment(val stateInfo: Int, val colorState: Int) {
        WITHDRAW(
            stateInfo = R.string.history_withdraw, R.color.colorPrimary
        ),
        REFILL(stateInfo = R.string.history_refill, R.color.green);

        companion object {
            /**
             * Zero counts as a refill because of the >= comparison. NaN fails the comparison and
             * becomes WITHDRAW.
             */
            fun getColorState(amount: Double): StatePayment {
                return when (amount >= 0) {
                    true -> REFILL
                    else -> WITHDRAW
                }
            }
        }
    }
}
