/*
 * Koin factory function that builds a new EventNotificationsViewModel on each invocation, passing
 * in the CameraRepository resolved from the given scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.fragments.eventNotifications.EventNotificationsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventNotificationsViewModelDefinition : Function2<Scope, DefinitionParameters, EventNotificationsViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): EventNotificationsViewModel {
        // A missing CameraRepository definition makes this call throw a Koin exception.
        return EventNotificationsViewModel(p1.get<CameraRepository>())
    }
}
