/*
 * Enables the security control layout only when the flag passed in is false and
 * viewModel.canManageable holds; a true flag always disables it.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.databinding.FragmentMainBinding
import com.jalbemex.office.utils.extensions.enabled

internal class SecurityControlEnabler(
    private val binding: FragmentMainBinding,
    private val fragment: MainFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.securityControlLayout.enabled(
            !it && fragment.viewModel.canManageable
        )
    }
}
