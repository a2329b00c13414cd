/*
 * Wraps a story item binding, the type StoryItemInflater returns, in a StoryViewHolder exposed as
 * the BaseViewHolder for Story.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.databinding.ItemStoryBinding
import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.ui.common.BaseViewHolder
import com.jalbemex.office.ui.holders.StoryViewHolder

internal object StoryViewHolderFactory : (ItemStoryBinding) -> BaseViewHolder<Story, ItemStoryBinding> {
    override fun invoke(it: ItemStoryBinding): BaseViewHolder<Story, ItemStoryBinding> =
        StoryViewHolder(it)
}
