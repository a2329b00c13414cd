/*
 * Inflates a story item binding against the parent without attaching it, leaving attachment to
 * whoever hosts the view.
 */
package com.jalbemex.office.ui.fragments.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalbemex.office.databinding.ItemStoryBinding

internal object StoryItemInflater : (LayoutInflater, ViewGroup) -> ItemStoryBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemStoryBinding =
        ItemStoryBinding.inflate(inflater, parent, false)
}
