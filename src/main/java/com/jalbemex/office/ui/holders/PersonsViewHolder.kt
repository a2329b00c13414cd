/*
 * Shows one access record: the email, three permission checkboxes, the creation date and the user
 * who granted the rights. A card tap goes to onItemClick. The close icon, shown only when the card
 * is editable, deletes the record.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemPersonsAccessBinding
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.visibleOrGone

class PersonsViewHolder(private val item: ItemPersonsAccessBinding,
                        private val onDelete: (PersonsAccess) -> Unit)
    : BaseViewHolder<PersonsAccess, ItemPersonsAccessBinding>(item) {

    override fun bindView(data: PersonsAccess,
                          isNotLastItem: Boolean,
                          onItemClick: ((PersonsAccess, Int, ItemPersonsAccessBinding) -> Unit)?) {
        with(item) {
            emailPersonView.text = data.email
            canRemoteSettingsCheckBox.isChecked = data.manage
            canTransferRightsCheckBox.isChecked = data.admin
            canChangeCodeCheckBox.isChecked = data.changeCode
            // createAt is parsed with the UTC pattern and shown as DAY_MONTH_YEAR.
            dateView.text = stringDateConverter(data.createAt,
                DateFormat.UTC, DateFormat.DAY_MONTH_YEAR)
            emailPersonTransferTheRightsView.text = data.fromUser

            cardLayout.setOnClickListener {
                // The position is read when the click happens, so it follows later moves of the
                // item. RecyclerView reports NO_POSITION if the item is already gone.
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }

            // Hiding the icon is the only thing that stops deletion of a card that cannot be
            // edited.
            closeView.visibleOrGone(data.canEditCard)
            closeView.setOnClickListener {
                onDelete(data)
            }
        }
    }
}
