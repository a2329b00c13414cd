/*
 * Callback that hands a picked item back, flagged as contract or facility.
 */
package com.jalbemex.office.ui.fragments.more.choice

import com.jalbemex.office.domain.model.ObjectChoice

interface ObjectChoiceControl {

    fun choice(isContract: Boolean, choice: ObjectChoice)
}
