/*
 * Constructs DocumentInfoViewModel for Koin; the url is the only request-time parameter, while the
 * repository, downloader and session repository are fetched from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.support.document.info.DocumentInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentInfoViewModelDefinition : Function2<Scope, DefinitionParameters, DocumentInfoViewModel> {
    override operator fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): DocumentInfoViewModel {
        // All arguments are named, so their order here does not have to match the constructor.
        return DocumentInfoViewModel(
            repository = scope.get(),
            downloader = scope.get(),
            url = it.get(),
            sessionRepository = scope.get()
        )
    }
}
