/*
 * Fills one FAQ row with the question and answer converted from HTML, and reports taps on the row
 * to the adapter's click callback.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemFaqBinding
import com.jalbemex.office.domain.model.Faq
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.fromHtml
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class FaqViewHolder(private val item: ItemFaqBinding) : BaseViewHolder<Faq, ItemFaqBinding>(item) {

    override fun bindView(
        data: Faq,
        isNotLastItem: Boolean,
        onItemClick: ((Faq, Int, ItemFaqBinding) -> Unit)?
    ) {
        item.run {
            // trim drops whitespace left around the converted text; the result is still a
            // CharSequence, so any styling from the HTML is kept.
            questionView.text = data.question.fromHtml().trim()
            answerView.text = data.answer.fromHtml().trim()
            // The position is read at tap time, not captured at bind time.
            faqLayout.setOnSingleClickListener { onItemClick?.invoke(data, absoluteAdapterPosition, item) }
        }
    }
}
