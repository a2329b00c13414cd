/*
 * Builds a SupportChatViewModel for Koin, resolving both constructor arguments, moreRepository and
 * pririnor, by their declared types from the scope; the definition parameters go unused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.supportChat.SupportChatViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SupportChatViewModelDefinition : Function2<Scope, DefinitionParameters, SupportChatViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SupportChatViewModel {
        return SupportChatViewModel(
            moreRepository = p1.get(),
            pririnor = p1.get()
        )
    }
}
