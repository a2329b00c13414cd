/*
 * Binds a trust person card. The name and priority are always set. Phone, mobile phone and email
 * each appear with their title only when not empty. The more button reports the person and adapter
 * position.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemTrustPersonBinding
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.visibleOrGone

class TrustPersonViewHolder(private val item: ItemTrustPersonBinding) :
    BaseViewHolder<TrustPerson, ItemTrustPersonBinding>(item) {


    override fun bindView(
        data: TrustPerson,
        isNotLastItem: Boolean,
        onItemClick: ((TrustPerson, Int, ItemTrustPersonBinding) -> Unit)?
    ) {

        item.apply {
            nameView.text = data.name

            // Each contact field shows or hides its title and value together, so an empty phone
            // hides both and leaves no bare label. The text is still set every time, so a reused
            // row never keeps the previous person's value.
            phoneTitleView.visibleOrGone(data.phone.isNotEmpty())
            phoneView.visibleOrGone(data.phone.isNotEmpty())
            phoneView.text = data.phone

            mobilePhoneTitleView.visibleOrGone(data.mobilePhone.isNotEmpty())
            mobilePhoneView.visibleOrGone(data.mobilePhone.isNotEmpty())
            mobilePhoneView.text = data.mobilePhone

            emailTitleView.visibleOrGone(data.email.isNotEmpty())
            emailView.visibleOrGone(data.email.isNotEmpty())
            emailView.text = data.email

            // The numeric priority is shown as its decimal string.
            priorityView.text = data.priority.toString()

            moreView.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}
