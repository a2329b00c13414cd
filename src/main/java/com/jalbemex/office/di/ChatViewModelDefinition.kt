/*
 * Koin factory function that builds a ChatViewModel, resolving its chat and message-counter
 * repositories from the given scope; the definition parameters are ignored.
 */
package com.jalbemex.office.di

import com.jalbemex.office.ui.fragments.chat.ChatViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatViewModelDefinition : Function2<Scope, DefinitionParameters, ChatViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChatViewModel {
        return ChatViewModel(
            chatRepository = p1.get(),
            counterMessageRepository = p1.get()
        )
    }
}
