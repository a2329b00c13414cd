/*
 * Builds the navigation directions for every action leaving the more screen. Each companion
 * factory returns a NavDirections object that a NavController can navigate with. Actions without
 * arguments carry only an action id through ActionOnlyNavDirections. The web view action also
 * carries a url and a toolbar flag, which a private data class packs into a Bundle. The private
 * constructor makes the companion the only way in.
 */
package com.jalbemex.office.ui.fragments.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class MoreFragmentDirections private constructor() {

    /**
     * Being a data class, two instances with the same url and flag compare equal.
     */
    private data class ActionMoreFragmentToWebViewFragment(
        val url: String,
        val isToolbarVisible: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_moreFragment_to_webViewFragment

        // A new bundle is built on every access
        override val arguments: Bundle
            get() = Bundle().apply {
                // The destination reads these arguments by key, so renaming a key here alone
                // leaves its value missing there.
                putString("url", url)
                putBoolean("isToolbarVisible", isToolbarVisible)
            }
    }

    companion object {
        fun actionMoreFragmentToMyDocumentsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_myDocumentsFragment)

        fun actionMoreFragmentToProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_profileFragment)

        fun actionMoreFragmentToDiscountFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_discountFragment)

        fun actionMoreFragmentToWebViewFragment(url: String, isToolbarVisible: Boolean): NavDirections = ActionMoreFragmentToWebViewFragment(url, isToolbarVisible)

        fun actionMoreFragmentToObjectChoiceFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_objectChoiceFragment)

        fun actionMoreFragmentToConnectFacilityFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_moreFragment_to_connectFacilityFragment)
    }
}
