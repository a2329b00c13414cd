/*
 * Binds a story tile. The transition name and viewed flag go onto the root view, and the title
 * goes into the text. The background image loads from the story's URL with a gray fallback. Taps
 * through the single-click listener report the story and its adapter position.
 */
package com.jalbemex.office.ui.holders

import android.graphics.drawable.ColorDrawable
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ItemStoryBinding
import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.loadImage
import com.jalbemex.office.utils.extensions.setOnSingleClickListener

class StoryViewHolder(
    internal val item: ItemStoryBinding
) : BaseViewHolder<Story, ItemStoryBinding>(item) {

    override fun bindView(
        data: Story,
        isNotLastItem: Boolean,
        onItemClick: ((Story, Int, ItemStoryBinding) -> Unit)?
    ) {

        item.apply {
            // The transition name is the story id as text, so stories with different ids give
            // their tiles different names.
            root.animationTransitionName = data.id.toString()
            root.isViewed = data.isViewed
            title.text = data.title

            // The same solid color is shown while loading and on failure
            val backgroundDrawable = ColorDrawable(
                root.context.getColorCompat(R.color.deepGray)
            )
            backgroundImageView.loadImage(
                imageUrl = data.backgroundUrl,
                placeholder = backgroundDrawable,
                error = backgroundDrawable
            )

            root.setOnSingleClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition, this)
            }
        }
    }
}
