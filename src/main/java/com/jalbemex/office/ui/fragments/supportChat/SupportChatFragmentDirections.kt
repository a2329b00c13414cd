/*
 * Supplies the navigation action from the support chat screen to its picture-choosing screen, with
 * no arguments attached.
 */
package com.jalbemex.office.ui.fragments.supportChat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class SupportChatFragmentDirections private constructor() {
    companion object {
        fun actionSupportChatFragmentToSupportChatChoosePictureFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_supportChatFragment_to_supportChatChoosePictureFragment)
    }
}
