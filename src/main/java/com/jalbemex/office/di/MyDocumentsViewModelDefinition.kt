/*
 * Creates a MyDocumentsViewModel for Koin, passing a MoreRepository resolved from the scope as its
 * only constructor argument.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.fragments.more.my_documents.MyDocumentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyDocumentsViewModelDefinition : Function2<Scope, DefinitionParameters, MyDocumentsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MyDocumentsViewModel {
        // The explicit type argument fixes which binding the scope looks up.
        return MyDocumentsViewModel(p1.get<MoreRepository>())
    }

}
