/*
 * Orders FacilityControls by ascending position, delegating to the standard compareValues so
 * sorting calls can use it directly.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.domain.model.FacilityControls

/** Sort facility controls by position */
class FacilityControlsPositionComparator : Comparator<FacilityControls> {
    override fun compare(first: FacilityControls, second: FacilityControls): Int {
        return compareValues(first.position, second.position)
    }
}
