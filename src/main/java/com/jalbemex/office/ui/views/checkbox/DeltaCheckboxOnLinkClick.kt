/*
 * Callback that receives the url of a tapped DeltaCheckbox label link.
 */
package com.jalbemex.office.ui.views.checkbox

fun interface DeltaCheckboxOnLinkClick {

    fun onLinkClick(link: String)

}
