/*
 * Produces a new DocumentViewModel on each Koin invocation, backed by the SupportRepository
 * resolved from the given scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.fragments.support.document.DocumentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocumentViewModelDefinition : Function2<Scope, DefinitionParameters, DocumentViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): DocumentViewModel {
        // Koin throws here if the scope cannot resolve a SupportRepository.
        return DocumentViewModel(p1.get<SupportRepository>())
    }
}
