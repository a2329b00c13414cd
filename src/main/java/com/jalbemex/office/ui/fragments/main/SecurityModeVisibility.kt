/*
 * Switches the security panel between button and swipe layouts: only the exact string "BUTTONS"
 * shows the buttons, and any other value, null included, shows the swipe layout.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.databinding.FragmentMainBinding
import com.jalbemex.office.utils.extensions.visibleOrGone

internal class SecurityModeVisibility(
    private val binding: FragmentMainBinding
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        val isButtons = it == "BUTTONS"

        with(binding) {
            securityView.securityViewButtonsLayout.visibleOrGone(isButtons)
            securityViewSwipe.securityViewSwipeLayout.visibleOrGone(!isButtons)
            if (isButtons) {
                // Clearing the listener keeps the hidden swipe switch from firing while buttons
                // are shown.
                securityViewSwipe.switchSecurity.setOnCheckedChangeListener(null)
            }
        }
    }
}
