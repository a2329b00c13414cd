/*
 * Forwards every Int it receives, unchanged, to the held security dialog's setProgress.
 */
package com.jalbemex.office.ui.fragments.main

import com.jalbemex.office.ui.dialogs.ActionSecurityDialog

internal class ActionGuardProgress(
    private val dialog: ActionSecurityDialog
) : (Int) -> Unit {
    override fun invoke(progress: Int) = dialog.setProgress(progress)
}
