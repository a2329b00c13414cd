/*
 * A function object that asks Koin for the fragment's MainViewModel, using the stored qualifier,
 * state, owner and parameters. A MainFragmentViewModelOwner fits the owner argument.
 */
package com.jalbemex.office.ui.fragments.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves MainViewModel for the fragment through Koin.
class MainFragmentViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
) : (() -> MainViewModel) {
    override fun invoke(): MainViewModel {
        // Each invoke calls Koin again and nothing is cached in this class. Null state or
        // parameter lambdas are passed through unchanged.
        return fragment.getViewModel(qualifier, state, owner, MainViewModel::class, parameters)
    }
}
