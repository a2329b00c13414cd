/*
 * Stores the widget order under the current object and then publishes the same list to observers.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.Widget

internal suspend fun MainRepositoryImpl.saveWidgetsPositionsBlock(widgets: List<FacilityControls>) {
    // The list index becomes the stored position, so the third item is saved with position 2.
    val widgetList = widgets.mapIndexed { index, facilityCtrl ->
        Widget(
            facilityCtrl.title, facilityCtrl.isWidgetEnabled, index
        )
    }
    // Prefixing the key with objectId gives each object its own layout.
    saveList(
        stringPreferencesKey("${objectId}_WIDGETS"), widgetList
    )
    _widgets.postValue(widgets)
}
