/*
 * Builds the navigation action from the pay screen to a web view screen and packs a URL and a
 * toolbar-visibility flag into its arguments under "url" and "isToolbarVisible". The action class
 * and the outer constructor are private, so callers can get the action only through the companion
 * factory.
 */
package com.jalbemex.office.ui.fragments.pay

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class PayFragmentDirections private constructor() {
    private data class ActionPayFragmentToWebViewFragment(
        val url: String,
        val isToolbarVisible: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_payFragment_to_webViewFragment

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later ones.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putBoolean("isToolbarVisible", this.isToolbarVisible)
            return result
        }
    }

    companion object {
        fun actionPayFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean): NavDirections =
                ActionPayFragmentToWebViewFragment(url, isToolbarVisible)
    }
}
