/*
 * Shows received facility info on the main screen by putting its name in the toolbar and handing
 * the rest to the fragment's initContent.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.databinding.FragmentMainBinding
import com.jalbemex.office.domain.model.FacilityInfo

internal class FacilityInfoRenderer(
    private val binding: FragmentMainBinding,
    private val fragment: MainFragment
) : (FacilityInfo) -> Unit {
    override fun invoke(info: FacilityInfo) = with(binding) {
        // Data has arrived, so any running refresh indicator is stopped before rendering.
        swiperLayout.isRefreshing = false

        mainToolbar.title.text = info.name
        fragment.initContent(binding, info)
    }
}
