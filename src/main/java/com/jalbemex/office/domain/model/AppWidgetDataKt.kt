/*
 * Builds widget state from optional facility info; a null receiver yields unauthorized data with
 * empty text.
 */
package com.jalbemex.office.domain.model

fun FacilityInfo?.toAppWidgetData(): AppWidgetData {
    // canManageable turns false only when zones.one is present with no manageable entry, an empty
    // list included; a null receiver, null zones or null one all give true.
    return AppWidgetData(
        authorized = this != null,
        name = this?.name ?: "",
        status = this?.status ?: "",
        canManageable = this?.zones?.one?.none { it.manageable } != true
    )
}
