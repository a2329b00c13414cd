/*
 * Feeds a ViewPager2 with one StoryDetailItem fragment per story. The flag given at construction
 * reaches only the page at position 0; every later page uses the fragment's default.
 */
package com.jalbemex.office.ui.activity.stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalbemex.office.domain.model.Story

class StoriesDetailAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val isNeedInitializeFirstStory: Boolean,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items = mutableListOf<Story>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        return if (position == 0) {
            StoryDetailItem(item, isNeedInitializeFirstStory)
        } else {
            StoryDetailItem(item)
        }
    }

    fun setStories(stories: List<Story>) {
        // Appends rather than replaces, so a second call keeps the earlier stories and adds the
        // new ones after them.
        items.addAll(stories)
        notifyDataSetChanged()
    }
}
