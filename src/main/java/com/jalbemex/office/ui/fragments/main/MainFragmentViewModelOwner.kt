package com.jalbemex.office.ui.fragments.main

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Supplies the fragment itself as view model store and saved state owner.
class MainFragmentViewModelOwner(private val fragment: Fragment) : (() -> ViewModelOwner) {
    /**
     * Both arguments are the same fragment, so its own store scopes the view model.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
