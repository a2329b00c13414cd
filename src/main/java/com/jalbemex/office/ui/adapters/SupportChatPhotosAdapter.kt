/*
 * Lists photos for the support chat, one row per PhotoData. Each row gets the same two optional
 * callbacks, passed to the holder as onSelection and onItemClick. items() replaces the whole list
 * and redraws every row, so there is no partial update.
 */
package com.jalbemex.office.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalbemex.office.databinding.ItemSupportChatPhotoBinding
import com.jalbemex.office.domain.model.PhotoData
import com.jalbemex.office.ui.holders.SupportChatPhotoViewHolder

class SupportChatPhotosAdapter(
    private val onSelectionClick: ((data: PhotoData, pos: Int, binding: ItemSupportChatPhotoBinding) -> Unit)? = null,
    private val onItemClick: ((data: PhotoData, pos: Int, binding: ItemSupportChatPhotoBinding) -> Unit)? = null
) : RecyclerView.Adapter<SupportChatPhotoViewHolder>() {

    protected val _items: MutableList<PhotoData> = mutableListOf()

    /**
     * A read-only view of the same list that items() fills, so it reflects later replacements.
     */
    val items: List<PhotoData>
        get() = _items

    override fun getItemCount(): Int = _items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportChatPhotoViewHolder =
        SupportChatPhotoViewHolder(
            item = ItemSupportChatPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: SupportChatPhotoViewHolder, position: Int) {
        holder.bindView(
            data = _items[position],
            onItemClick = onItemClick,
            onSelection = onSelectionClick
        )
    }

    /**
     * An empty list clears all rows.
     */
    fun items(items: List<PhotoData>) {
        _items.clear()
        _items.addAll(items)
        notifyDataSetChanged()
    }
}
