/*
 * Koin definition that builds a SupportChatChoosePictureViewModel from a SupportChatRepository
 * resolved out of the scope, ignoring the definition parameters.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.SupportChatRepository
import com.jalbemex.office.ui.fragments.supportChatChoosePicture.SupportChatChoosePictureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SupportChatChoosePictureViewModelDefinition : Function2<Scope, DefinitionParameters, SupportChatChoosePictureViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SupportChatChoosePictureViewModel {
        // The repository is passed by position, so it has to match the constructor's first
        // parameter.
        return SupportChatChoosePictureViewModel(
            p1.get<SupportChatRepository>(),
        )
    }
}
