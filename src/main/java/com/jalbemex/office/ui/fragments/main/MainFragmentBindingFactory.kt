/*
 * Binds FragmentMainBinding to the fragment's existing view; requireView throws if the view is not
 * yet created or already destroyed.
 */
package com.jalbemex.office.ui.fragments.main

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jalbemex.office.databinding.FragmentMainBinding

class MainFragmentBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding = FragmentMainBinding.bind(fragment.requireView())
}
