/*
 * Closed set of five facility kinds, each a subclass supplying a default filter key and drawable
 * icon, with an empty, mutable display name.
 */
package com.jalbemex.office.domain.model

import com.jalbemex.office.R

/**
 * name is var so callers can set the label after construction, while filter and icon stay fixed.
 */
sealed class ConnectFacility(
        val filter: String,
        var name: String,
        val icon: Int
) {
    class SecurityRoom(filter: String = "flat", name: String = "", icon: Int = R.drawable.ic_building) : ConnectFacility(filter, name, icon)
    class SecurityCottage(filter: String = "house", name: String = "", icon: Int = R.drawable.ic_home) : ConnectFacility(filter, name, icon)
    class SecurityBusiness(filter: String = "business", name: String = "", icon: Int = R.drawable.ic_case) : ConnectFacility(filter, name, icon)
    class SecurityAuto(filter: String = "auto", name: String = "", icon: Int = R.drawable.ic_car) : ConnectFacility(filter, name, icon)
    class SecurityAlarm(filter: String = "fire", name: String = "", icon: Int = R.drawable.ic_fire) : ConnectFacility(filter, name, icon)
}
