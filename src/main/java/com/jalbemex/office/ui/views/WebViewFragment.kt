/*
 * Screen that loads a URL from its navigation arguments into a web view, optionally hiding its
 * toolbar. While it exists the hosting activity's bottom navigation is hidden; on destroy that bar
 * is shown again and all web storage and cookies are wiped.
 */
package com.jalbemex.office.ui.views

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentWebViewBinding
import com.jalbemex.office.ui.activity.ActivityControl
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.openRes
import com.jalbemex.office.utils.extensions.visibleOrGone

class WebViewFragment : Fragment(R.layout.fragment_web_view) {

    private var binding: FragmentWebViewBinding by autoCleared()

    private val args: WebViewFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as ActivityControl).visibleBottomNavigation(false)

        // Binds to the view that the constructor's layout resource inflated.
        binding = FragmentWebViewBinding.bind(view)
        binding.apply {
            toolbarWebView.visibleOrGone(args.isToolbarVisible)

            webView.openRes(args.url, progressBar)
        }
    }

    /**
     * Runs when the fragment instance is destroyed, not merely when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()

        (requireActivity() as ActivityControl).visibleBottomNavigation(true)

        WebStorage.getInstance().deleteAllData()
        // A null callback means the removal result is not reported; flush then writes the cleared
        // cookie state to storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
