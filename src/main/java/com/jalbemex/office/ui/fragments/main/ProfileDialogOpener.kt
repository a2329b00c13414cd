/*
 * Navigates from the main fragment to the profile destination through navigateSafe, passing no
 * arguments, so it fits any no-argument callback slot.
 */
package com.jalbemex.office.ui.fragments.main

import androidx.navigation.fragment.findNavController
import com.jalbemex.office.utils.extensions.navigateSafe

internal class ProfileDialogOpener(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        val direction = MainFragmentDirections.actionMainFragmentToProfileFragment()
        fragment.findNavController().navigateSafe(direction)
    }
}
