/*
 * Uses the story's id, converted to Long, as its item id; the index is ignored.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.domain.model.Story

internal object StoryIdSelector : (Story, Int) -> Long {
    override fun invoke(data: Story, index: Int): Long = data.id.toLong()
}
