/*
 * Declares one callback, changeReason, that receives a Reason to apply.
 */
package com.jalbemex.office.ui.fragments.stopInfo

import com.jalbemex.office.domain.model.Reason

interface StopInfoControl {
  fun changeReason(reason: Reason)
}
