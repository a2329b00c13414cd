/*
 * Supplies Koin with a factory function that builds CalendarArchiveViewModel from the
 * CameraRepository found in the given scope.
 */
package com.jalbemex.office.di

import com.jalbemex.office.domain.repositories.CameraRepository
import com.jalbemex.office.ui.dialogs.calendar.CalendarArchiveViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CalendarArchiveViewModelDefinition : Function2<Scope, DefinitionParameters, CalendarArchiveViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CalendarArchiveViewModel {
        // Each call makes a new view model around the CameraRepository that the scope resolves at
        // that moment.
        return CalendarArchiveViewModel(
            repository = scope.get<CameraRepository>(),
        )
    }
}
