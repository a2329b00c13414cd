/*
 * Builds a LicenseAgreementViewModel, taking its id from the String found among the definition
 * parameters and two repositories from the scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.from_redirect.lincese_agreement.LicenseAgreementViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object LicenseAgreementViewModelDefinition : Function2<Scope, DefinitionParameters, LicenseAgreementViewModel> {
    /**
     * The id is not read by position, so parameter order does not matter here; a call without a
     * String parameter stops with DefinitionParameterException before any repository is resolved.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): LicenseAgreementViewModel {
        // The hash is looked up by type among the definition parameters
        val hash = p2.getOrNull<String>(String::class)
            ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        return LicenseAgreementViewModel(
                id = hash,
                mainRepository = p1.get(),
                loginRepository = p1.get(),
        )
    }
}
