/*
 * Builds the navigation action from the license agreement screen to the document info screen. The
 * companion factory wraps a title and an optional url in a private NavDirections, whose bundle is
 * rebuilt on every read.
 */
package com.jalbemex.office.ui.fragments.from_redirect.lincese_agreement

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalbemex.office.R

class LicenseAgreementFragmentDirections private constructor() {
    private data class ActionLicenseAgreementFragmentToDocumentInfoFragment(
        val title: String,
        val url: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_licenseAgreementFragment_to_documentInfoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                // A null url is still stored under its key, with a null value, so the "url" key is
                // present either way.
                result.putString("url", this.url)
                return result
            }
    }

    companion object {
        fun actionLicenseAgreementFragmentToDocumentInfoFragment(
            title: String,
            url: String?,
        ): NavDirections =
            ActionLicenseAgreementFragmentToDocumentInfoFragment(title, url)
    }
}
