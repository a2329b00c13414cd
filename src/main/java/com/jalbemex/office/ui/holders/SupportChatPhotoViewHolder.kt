/*
 * Binds a photo cell directly on RecyclerView.ViewHolder with two callbacks, one for a tap on the
 * whole cell and one for a tap on the selection icon.
 */
package com.jalbemex.office.ui.holders

import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemSupportChatPhotoBinding
import com.jalbemex.office.domain.model.PhotoData
import com.jalbemex.office.utils.extensions.loadImage

class SupportChatPhotoViewHolder(private val item: ItemSupportChatPhotoBinding) :
    RecyclerView.ViewHolder(item.root) {

    fun bindView(
        data: PhotoData,
        onItemClick: ((PhotoData, Int, ItemSupportChatPhotoBinding) -> Unit)?,
        onSelection: ((PhotoData, Int, ItemSupportChatPhotoBinding) -> Unit)?
    ) {

        item.apply {
            photo.loadImage(data.attachedFile.filePath)
            // The icon is reset from data.selected on every bind, so a reused holder shows this
            // photo's check state.
            if (data.selected) {
                photoSelection.setImageResource(R.drawable.ic_photo_check)
            } else {
                photoSelection.setImageResource(R.drawable.ic_photo_uncheck)
            }

            root.setOnClickListener {
                // layoutPosition is read when the tap happens, not when the cell is bound.
                onItemClick?.invoke(data, layoutPosition, this)
            }

            // photoSelection has its own listener, so taps on it go to onSelection rather than to
            // the root's onItemClick.
            photoSelection.setOnClickListener {
                onSelection?.invoke(data, layoutPosition, this)
            }
        }
    }
}
