/*
 * Shows one selected photo by passing its string source to loadImage for the photo view.
 */
package com.jalbemex.office.ui.holders

import com.jalbemex.office.databinding.ItemSupportChatSelectedPhotoBinding
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.loadImage

class SupportChatSelectedPhotoViewHolder(private val item: ItemSupportChatSelectedPhotoBinding) :
    BaseViewHolder<String, ItemSupportChatSelectedPhotoBinding>(item) {

    override fun bindView(
        data: String,
        isNotLastItem: Boolean,
        onItemClick: ((String, Int, ItemSupportChatSelectedPhotoBinding) -> Unit)?
    ) {

        item.apply {
            photo.loadImage(data)
        }
    }
}
