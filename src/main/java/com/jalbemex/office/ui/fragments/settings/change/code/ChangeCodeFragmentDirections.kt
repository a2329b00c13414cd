/*
 * Builds the navigation action from the change-code screen to the support-message screen, carrying
 * one Boolean flag. The private constructor makes the companion factory the only way to get it,
 * and the factory returns it typed as NavDirections.
 */
package com.jalbemex.office.ui.fragments.settings.change.code

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class ChangeCodeFragmentDirections private constructor() {
    companion object {
        fun actionChangeCodeFragmentToSupportMessage(isNavigateFromAppeals: Boolean = false):
                NavDirections = ActionChangeCodeFragmentToSupportMessage(isNavigateFromAppeals)
    }

    private data class ActionChangeCodeFragmentToSupportMessage(
        val isNavigateFromAppeals: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_changeCodeFragment_to_supportMessage

        /**
         * A new Bundle is built on every read; isNavigateFromAppeals is stored under that exact
         * key and is false unless the caller passes true.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isNavigateFromAppeals", this.isNavigateFromAppeals)
                return result
            }
    }
}
