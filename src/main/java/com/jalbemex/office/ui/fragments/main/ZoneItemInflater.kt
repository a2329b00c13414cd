/*
 * Inflates a zone item binding against the parent without attaching it, leaving attachment to the
 * hosting list.
 */
package com.jalbemex.office.ui.fragments.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalbemex.office.databinding.ItemZoneBinding

internal object ZoneItemInflater : (LayoutInflater, ViewGroup) -> ItemZoneBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemZoneBinding =
        ItemZoneBinding.inflate(inflater, parent, false)
}
