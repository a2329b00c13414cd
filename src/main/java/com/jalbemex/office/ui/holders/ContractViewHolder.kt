/*
 * Binds one contract row: the number, a colored status, the client name, a class label with an
 * icon, the balance button and the fee. Raw status and class codes are looked up in private enums
 * that pair each code with a string and a color or icon. Every button click goes to the
 * constructor's itemClick lambda, together with one of the companion's string tags, so the caller
 * can tell the buttons apart. The bindView parameter onItemClick is not used for these clicks.
 */
package com.jalbemex.office.ui.holders

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemContractBinding
import com.jalbemex.office.domain.model.Contract
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.dotToComma
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDouble
import com.jalbemex.office.utils.extensions.getDrawableCompat
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone

class ContractViewHolder(
    private val item: ItemContractBinding,
    private val itemClick: (Contract, String) -> Unit,
) : BaseViewHolder<Contract, ItemContractBinding>(item) {

    override fun bindView(
        data: Contract,
        isNotLastItem: Boolean,
        onItemClick: ((Contract, Int, ItemContractBinding) -> Unit)?,
    ) {
        with(item) {

            contractView.text =
                context.getString(R.string.payment_number_contract, data.extNumber)

            // The lookup uses first, so an astate outside 0..5 throws NoSuchElementException here
            // instead of falling back to a default.
            val stateContract = ContractStatuses.getState(data.astate)
            // Terminated contracts show the expiry date after the status
            setStateContract(
                status = stateContract.status,
                color = stateContract.color,
                date = if (data.astate == 4) "с ${data.expireData}" else "",
            )

            companyNameView.text = data.clientName

            // The button is hidden unless mayPayOnline is set, but its color, text and listener
            // are still assigned below on every bind.
            balanceButton.visibleOrGone(data.mayPayOnline)
            // The color comes from the sign of the parsed balance: "-150.5" is negative, so the
            // button turns red, while "0" or "250" keeps it blue. A null balance passes through
            // orZero before the comparison.
            balanceButton.setBackgroundColor(
                context.getColorCompat(
                    if (data.balance?.getDouble().orZero() >= 0.0)
                        ButtonColor.BLUE_COLOR.color
                    else
                        ButtonColor.RED_COLOR.color
                )
            )

            // The lookup uses find, so an unknown aclass yields null. setClassContract then clears
            // the label and the icon instead of throwing.
            val contractClass = ContractClass.getContractClass(data.aclass)
            setClassContract(
                status = contractClass?.status,
                icon = contractClass?.icon
            )

            // A non-empty balance is shown with its dot replaced by a comma through
            // payment_balance. A null or empty balance shows the top-up caption instead.
            balanceButton.text = data.balance?.takeIf { it.isNotEmpty() }?.let {
                context.getString(R.string.payment_balance, it.dotToComma())
            } ?: context.getString(R.string.payment_top_up)
            // Each button reports the same contract with a different tag. Receivers must match on
            // these constant strings.
            balanceButton.setOnSingleClickListener { itemClick(data, BALANCE_BUTTON) }
            historyButton.setOnSingleClickListener { itemClick(data, HISTORY_BUTTON) }
            requestPaymentButton.setOnSingleClickListener { itemClick(data, REQUEST_BUTTON) }
            requisitesButton.setOnSingleClickListener { itemClick(data, REQUISITES_BUTTON) }

            // The fee row is visible only when fee is non-null and non-empty. The text is set
            // regardless, and the row stays hidden if no fee exists.
            feeView.visibility = if (data.fee?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            feeView.text = context.getString(
                R.string.payment_subscription_fee,
                data.fee?.dotToComma()
            )
        }
    }

    /**
     * The status string is a format resource that takes date as its argument. For state 4, the
     * expiry text is inserted into it.
     */
    private fun setStateContract(status: Int, color: Int, date: String) {
        with(item) {
            statusView.text = root.context.getString(status, date)
            statusView.setTextColor(root.context.getColorCompat(color))
        }
    }

    private fun setClassContract(@StringRes status: Int?, @DrawableRes icon: Int?) {
        with(item) {
            // A null class leaves the label with null text and removes the start drawable. This
            // keeps a reused row from showing a previous contract's class.
            typeView.text = status?.run { root.context.getString(this) }

            val typeDrawable = icon?.let { root.context.getDrawableCompat(it) }
            typeView.setCompoundDrawablesWithIntrinsicBounds(typeDrawable, null, null, null)
        }
    }

    private enum class ButtonColor(val color: Int) {
        BLUE_COLOR(R.color.colorPrimary),
        RED_COLOR(R.color.redButtonColor)
    }

    /**
     * Maps each astate code to a status string and text color. Codes 0, 4 and 5 share the
     * secondary text color, and codes 1 and 2 share green.
     */
    private enum class ContractStatuses(
        val number: Int,
        val status: Int,
        val color: Int
    ) {
        ZERO(0, R.string.payment_empty, R.color.textColorSecondaryLight),
        ONE(1, R.string.payment_in_process, R.color.green),
        TWO(2, R.string.payment_active, R.color.green),
        THREE(3, R.string.payment_suspended, R.color.orange),
        FOUR(4, R.string.payment_terminated, R.color.textColorSecondaryLight),
        FIVE(5, R.string.payment_reissued, R.color.textColorSecondaryLight);

        companion object {
            fun getState(number: Int) = ContractStatuses.values().first { it.number == number }
        }
    }

    /**
     * Maps each aclass code from 1 to 11 to a label and an icon. Only codes 2 and 4 have their own
     * icons, and all the others use ic_security.
     */
    private enum class ContractClass(
        val number: Int,
        @StringRes val status: Int,
        @DrawableRes val icon: Int
    ) {
        ONE(1, R.string.payment_security, R.drawable.ic_security),
        TWO(2, R.string.payment_service, R.drawable.ic_service),
        THREE(3, R.string.payment_mounting, R.drawable.ic_security),
        FOUR(4, R.string.payment_monitoring, R.drawable.ic_monitoring),
        FIVE(5, R.string.payment_sale, R.drawable.ic_security),
        SIX(6, R.string.payment_purchase, R.drawable.ic_security),
        SEVEN(7, R.string.payment_reaction, R.drawable.ic_security),
        EIGHT(8, R.string.payment_physical_security, R.drawable.ic_security),
        NINE(9, R.string.payment_insurance, R.drawable.ic_security),
        TEN(10, R.string.payment_escort, R.drawable.ic_security),
        ELEVEN(11, R.string.payment_patrolling, R.drawable.ic_security);

        companion object {
            fun getContractClass(number: Int) = ContractClass.values().find { it.number == number }
        }
    }

    /**
     * These are the tags passed as the second argument of itemClick, one per button.
     */
    companion object {
        const val BALANCE_BUTTON = "balanceButton"
        const val HISTORY_BUTTON = "historyButton"
        const val REQUEST_BUTTON = "requestButton"
        const val REQUISITES_BUTTON = "requisitesButton"
    }
}
