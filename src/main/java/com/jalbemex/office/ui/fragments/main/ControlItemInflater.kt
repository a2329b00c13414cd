/*
 * Inflates an ItemControlBinding using the parent's layout params but does not attach it, because
 * the false flag leaves attaching the view to the list.
 */
package com.jalbemex.office.ui.fragments.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalbemex.office.databinding.ItemControlBinding

internal object ControlItemInflater : (LayoutInflater, ViewGroup) -> ItemControlBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemControlBinding =
        ItemControlBinding.inflate(inflater, parent, false)
}
