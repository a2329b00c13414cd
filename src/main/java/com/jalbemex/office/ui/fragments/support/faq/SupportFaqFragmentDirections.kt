/*
 * Creates the navigation action from the FAQ screen to the info dialog. It carries a title and an
 * info string, and exposes them as a Bundle under fixed keys.
 */
package com.jalbemex.office.ui.fragments.support.faq

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class SupportFaqFragmentDirections private constructor() {

    companion object {
        fun actionSupportFaqFragmentToInfoDialog(title: String, info: String): NavDirections =
            ActionSupportFaqFragmentToInfoDialog(title, info)
    }

    private data class ActionSupportFaqFragmentToInfoDialog(
        val title: String,
        val info: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_supportFaqFragment_to_infoDialog
        /**
         * A new Bundle is built on each read; the dialog must read the same "title" and "info"
         * keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("info", this.info)
                return result
            }
    }
}
