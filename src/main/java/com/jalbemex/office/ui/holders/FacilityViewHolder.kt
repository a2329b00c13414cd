/*
 * Renders one Facility as a selectable card: the status string chooses an icon, a tint and a
 * label, the card is highlighted when its rid equals chosenFacilityRid, and the text fields are
 * filled from the model. bindView chooses the status styling and delegates it to setStatus. A tap
 * marks the card checked and reports the facility, its position and the binding to onItemClick.
 */
package com.jalbemex.office.ui.holders

import androidx.core.content.ContextCompat
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemFacilityBinding
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.visibleOrGone

class FacilityViewHolder(
    private val item: ItemFacilityBinding,
    private val chosenFacilityRid: Int,
) : BaseViewHolder<Facility, ItemFacilityBinding>(item) {

    override fun bindView(
        data: Facility,
        isNotLastItem: Boolean,
        onItemClick: ((Facility, Int, ItemFacilityBinding) -> Unit)?,
    ) {
        item.run {
            // Status values are matched exactly, so any other spelling or case falls to the else
            // branch; "mixed" shares the lock-on icon with "closed" and differs only by its orange
            // tint.
            when (data.status) {
                "opened" -> setStatus(this, R.drawable.ic_lock_off, R.color.deepGray, R.string.main_disarmed)
                "closed" -> setStatus(this, R.drawable.ic_lock_on, R.color.green, R.string.main_on_guard)
                "mixed" -> setStatus(this, R.drawable.ic_lock_on, R.color.orange, R.string.main_partially_on_guard)
                "frozen" -> setStatus(this, R.drawable.ic_stop, R.color.textErrorColor, R.string.main_frozen)
                "unknown" -> setStatus(this, R.drawable.ic_questions, R.color.iconColorLight, R.string.main_unknown)
                else -> {
                    // Hiding both views is needed because a recycled holder may still show the
                    // status of an earlier facility.
                    statusView.visibleOrGone(false)
                    iconStatusView.visibleOrGone(false)
                }
            }

            // A when branch with a non-constant value tests equality, so with chosenFacilityRid 7
            // only the facility whose rid is 7 gets the selected look.
            when (data.rid) {
                chosenFacilityRid -> {
                    facilityCard.setCardBackgroundColor(facilityCard.context.getColorFromAttr(R.attr.selectedCard))
                    facilityCard.strokeColor = ContextCompat.getColor(facilityCard.context, R.color.colorPrimary)
                    facilityCard.strokeWidth = 4
                    facilityCard.isChecked = true
                }

                else -> {
                    facilityCard.setCardBackgroundColor(facilityCard.context.getColorFromAttr(R.attr.appBackgroundColorSecondary))
                    // Resetting the width and checked state undoes the selected look a recycled
                    // card may carry; the stroke colour is left as is, and with width 0 it is not
                    // drawn.
                    facilityCard.strokeWidth = 0
                    facilityCard.isChecked = false
                }
            }

            facilityTitleView.text = data.name
            contractNumberView.text = data.uniqNumber
            addressView.text = data.address
            agreementNumberView.text = context.getString(R.string.payment_number_contract, data.agreementExtNumber)

            facilityCard.setOnClickListener {
                // Only this card is checked at once; other cards change only when they are bound
                // again.
                facilityCard.isChecked = true
                // The position is read when the tap happens, not at bind time, so it matches the
                // holder's current place in the adapter.
                onItemClick?.invoke(data, absoluteAdapterPosition, item)
            }
        }
    }

    /**
     * Resolves the colour once and uses it to tint the icon and colour the label, then makes both
     * views visible again after a possible hide.
     */
    private fun setStatus(item: ItemFacilityBinding, image: Int, colorId: Int, stringRes: Int) {
        val color = context.getColorCompat(colorId)
        item.apply {
            iconStatusView.run {
                setImageResource(image)
                setColorFilter(color)
                visibleOrGone(true)
            }
            statusView.run {
                setTextColor(color)
                setText(stringRes)
                visibleOrGone(true)
            }
        }
    }
}
