/*
 * Binds an uploaded-file row by showing its filename and reporting a delete tap through
 * onItemClick.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemFilesBinding
import com.jalbemex.office.domain.model.UploadFile
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class AddedFilesHolder(
    private val item: ItemFilesBinding
) : BaseViewHolder<UploadFile, ItemFilesBinding>(item) {

    override fun bindView(
        data: UploadFile,
        isNotLastItem: Boolean,
        onItemClick: ((UploadFile, Int, ItemFilesBinding) -> Unit)?
    ) {
        item.apply {
            nameFileView.setText(data.filename)
            deleteButton.setOnSingleClickListener {
                // The position is read at tap time rather than at bind time, so the reported index
                // follows any later shifts in the list.
                onItemClick?.invoke(data, absoluteAdapterPosition, item)
            }
        }
    }
}
