/*
 * Creates MainActivityViewModel for Koin by resolving ten dependencies from the scope, a data
 * store plus nine repositories, each looked up by its constructor parameter type. Every one must
 * be bound in the scope, or creation fails at the first missing lookup; the definition parameters
 * are ignored.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.activity.MainActivityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainActivityViewModelDefinition : (Scope, DefinitionParameters) -> MainActivityViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): MainActivityViewModel {
        return MainActivityViewModel(
                dataStore = scope.get(),
                counterRepository = scope.get(),
                paymentRepository = scope.get(),
                mainRepository = scope.get(),
                chatRepository = scope.get(),
                moreRepository = scope.get(),
                pushRepository = scope.get(),
                supportRepository = scope.get(),
                sessionRepository = scope.get(),
                supportChatRepository = scope.get()
        )
    }
}
