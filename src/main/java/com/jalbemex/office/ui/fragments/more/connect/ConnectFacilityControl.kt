/*
 * Declares the callback through which a chosen connection region is delivered.
 */
package com.jalbemex.office.ui.fragments.more.connect

import com.jalbemex.office.domain.model.RegionsToConnect

interface ConnectFacilityControl {
    fun townChoice(region: RegionsToConnect)
}
