/*
 * Fills one document row from a UserDocument: its starting date, formatted agreement title and id,
 * names, and a sign line. Only the more button reacts to taps, handing the item, its position and
 * the binding to onItemClick.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemMyDocumentBinding
import com.jalbemex.office.domain.model.UserDocument
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class UserDocumentsHolder(val binding: ItemMyDocumentBinding) : BaseViewHolder<UserDocument, ItemMyDocumentBinding>(binding) {

    override fun bindView(
        data: UserDocument,
        isNotLastItem: Boolean,
        onItemClick: ((UserDocument, Int, ItemMyDocumentBinding) -> Unit)?
    ) {
        // The sign date and time both come from signedDate, formatted with two patterns, and fill
        // the two arguments of the sign_date string.
        val date = data.signedDate.formatString(DateFormat.DAY_MONTH_YEAR)
        val time = data.signedDate.formatString(DateFormat.HOUR_MINUTES_DOTS)

        binding.apply {
            createDateTextView.text = data.startingDate.formatString(DateFormat.DAY_MONTH_YEAR)
            contractNameTextView.text = context.getString(R.string.my_documents_fragment_item_title, data.agreementExt)
            idTextView.text = context.getString(R.string.my_documents_fragment_item_id, data.agreementHash)
            companyNameTextView.text = data.jureName
            userNameTextView.text = data.clientName
            activateTextView.text = context.getString(R.string.my_documents_fragment_item_sign_date, date, time)

            moreButton.setOnSingleClickListener {
                // The position is read at tap time, not bind time, so it follows shifts of the row
                // in the adapter.
                onItemClick?.invoke(data, absoluteAdapterPosition, binding)
            }
        }
    }
}
