/*
 * Shows a photo prompt only when called with true; false does nothing.
 */
package com.jalbemex.office.ui.fragments.main

internal class PhotoActionHandler(
    private val fragment: MainFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) return

        // A null image, or no facility info yet, leads to the set-photo prompt; any image leads to
        // the delete prompt.
        when (fragment.viewModel.actualFacilityInfo.value?.imageUri) {
            null -> fragment.alertSetPhoto()
            else -> fragment.alertDeletePhoto()
        }
    }
}
