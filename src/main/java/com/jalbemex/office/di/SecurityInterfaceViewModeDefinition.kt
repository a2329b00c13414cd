/*
 * Creates SecurityInterfaceViewMode for Koin, passing it a data store resolved from the scope by
 * the constructor parameter's type; the definition parameters go unused.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.security.SecurityInterfaceViewMode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SecurityInterfaceViewModeDefinition : (Scope, DefinitionParameters) -> SecurityInterfaceViewMode {
    override fun invoke(scope: Scope, params: DefinitionParameters): SecurityInterfaceViewMode {
        return SecurityInterfaceViewMode(
                datastore = scope.get()
        )
    }
}
