/*
 * Callback run when a DeltaCheckbox's text area is tapped instead of toggling it.
 */
package com.jalbemex.office.ui.views.checkbox

import android.view.View

fun interface DeltaCheckboxOnTextClick {

    fun onClick(view: View)

}
