/*
 * Binds a Document row: an optional section heading, a remote preview or fallback icon, the name,
 * and a line giving file type and size. Row taps go to the adapter callback through
 * setOnSingleClickListener.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemDocumentBinding
import com.jalbemex.office.domain.model.Document
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getDrawableCompat
import com.jalbemex.office.utils.extensions.loadImage
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import okhttp3.internal.format

class DocumentViewHolder(val item: ItemDocumentBinding) :
    BaseViewHolder<Document, ItemDocumentBinding>(item) {

    override fun bindView(
        data: Document,
        isNotLastItem: Boolean,
        onItemClick: ((Document, Int, ItemDocumentBinding) -> Unit)?
    ) {
        with(item) {
            // Heading text is only assigned to the first document of a section; every other row
            // hides the view.
            if (data.isFirstInSection) typeView.text = data.section
            typeView.visibleOrGone(data.isFirstInSection)
            // The type is the text after the last dot, upper-cased, so report.pdf gives PDF. A
            // file name with no dot gives an empty type.
            val type = data.file.substringAfterLast(".", "").uppercase()
            if (data.image.isNotEmpty()) {
                iconView.loadImage("https://www.office-portal.example" + data.image)
            } else {
                val icon = if (data.isDocument) R.drawable.ic_document_pdf
                else R.drawable.ic_document_image
                iconView.setImageDrawable(getDrawableCompat(context, icon))
            }
            nameView.text = data.name
            val affix = data.fileSize.toDouble().run {
                // Sizes above 1024 KiB switch to the larger unit, so 3,145,728 gives 3.00. Exactly
                // 1,048,576 fails the strict check and shows 1024.00 in the smaller unit.
                if (this / 1024 > 1024) format("%.2f Мб", this / 1024 / 1024)
                else format("%.2f Кб", this / 1024)
            }
            fileTypeAndSizeView.text = format("%s, %s", type, affix)
            docLayout.setOnSingleClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this@DocumentViewHolder.item)
            }
        }
    }
}
