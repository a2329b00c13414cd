/*
 * Builds the support screen, where each entry either moves to another destination in the
 * navigation graph, hands off to an external chat intent, or opens a web page. Web pages go first
 * to a Custom Tabs browser pinned to one package, and fall back to a plain VIEW intent when that
 * cannot start. initView wires the listeners on the bound views. observeViewModel watches the
 * region data and reveals a call button tied to the phone of the user's own city. The binding and
 * the view model come from property delegates, and the listeners read the view model only when
 * they are clicked.
 */
package com.jalbemex.office.ui.fragments.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSupportBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.callIntent
import com.jalbemex.office.utils.extensions.getCustomTabsPackages
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.extensions.whatsAppIntent
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportFragment : BaseFragment<FragmentSupportBinding, SupportViewModel>(R.layout.fragment_support) {

    override val binding by viewBinding(FragmentSupportBinding::bind)

    override val viewModel by viewModel<SupportViewModel>()

    companion object {
        // The payment help page opened by the pay entry. It uses the same launch path as the two
        // help-center entries.
        const val PAY_URL = "https://www.payments.example/faq/documents/#help_methods_of_payment"
    }

    override fun FragmentSupportBinding.initView(view: View, savedInstanceState: Bundle?) {
        // Both calls go through BaseFragment and run again each time the view is created, since
        // they sit in initView.
        updateCounterUnreadMessages()
        visibleBottomNavigation(true)

        onBoardingView.setOnClickListener {
            // When isDarkMode is null the click does nothing, so onboarding only opens once the
            // view model has a value to pass. isFromApp and isDarkMode are read by the onboarding
            // destination from this bundle.
            viewModel.isDarkMode?.let {
                val bundle = Bundle().apply {
                    this.putBoolean("isFromApp", true)
                    this.putBoolean("isDarkMode", it)
                }
                findNavController().navigate(R.id.onBoardingFragment, bundle)
            }
        }

        supportDeltaChatView.setOnClickListener {
            val destination = SupportFragmentDirections.actionSupportFragmentToDeltaSupportChatFragment()
            findNavController().navigate(destination)
        }

        supportChatView.setOnClickListener {
            whatsAppIntent()
        }

        supportMessageView.setOnSingleClickListener {
            findNavController().navigate(R.id.supportMessageFragment)
        }

        supportInstructionsView.setOnClickListener {
            val uri = "https://www.help-center.example/faq/"
            val context = requireContext()
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            // Only the first entry of the resolved list is used. For example, with two Custom Tabs
            // browsers installed, the intent is pinned to the one listed first.
            val packages = context.getCustomTabsPackages(uri)
            // Prefer the first browser that supports Custom Tabs
            if (packages.isNotEmpty()) {
                customTabsIntent.intent.setPackage(packages[0].activityInfo.packageName)
            }
            // An empty package list skips Custom Tabs and goes straight to the plain VIEW intent.
            if (packages.isNotEmpty()) {
                // runCatching catches every Throwable, but only ActivityNotFoundException leads to
                // the fallback. Any other failure ends the click with nothing opened.
                runCatching { customTabsIntent.launchUrl(context, uri.toUri()) }
                    .onFailure { error ->
                        // Fall back to a plain VIEW intent
                        if (error is ActivityNotFoundException) {
                            try {
                                // The fallback intent has no package set, so the system may pick
                                // any app that handles the link, not only the pinned browser.
                                context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) })
                            } catch (e: ActivityNotFoundException) {
                                // No app can open the link
                            }
                        }
                    }
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) })
                } catch (e: ActivityNotFoundException) {
                    // No app can open the link
                }
            }
        }

        // Opens the same help-center address as the instructions entry, using the same Custom Tabs
        // attempt and the same VIEW fallback.
        faqView.setOnClickListener {
            val uri = "https://www.help-center.example/faq/"
            val context = requireContext()
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            val packages = context.getCustomTabsPackages(uri)
            // Prefer the first browser that supports Custom Tabs
            if (packages.isNotEmpty()) {
                customTabsIntent.intent.setPackage(packages[0].activityInfo.packageName)
            }
            if (packages.isNotEmpty()) {
                runCatching { customTabsIntent.launchUrl(context, uri.toUri()) }
                    .onFailure { error ->
                        // Fall back to a plain VIEW intent
                        if (error is ActivityNotFoundException) {
                            try {
                                context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) })
                            } catch (e: ActivityNotFoundException) {
                                // No app can open the link
                            }
                        }
                    }
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) })
                } catch (e: ActivityNotFoundException) {
                    // No app can open the link
                }
            }
        }

        supportContactView.setOnClickListener {
            val destination = SupportFragmentDirections.actionSupportFragmentToSupportContactFragment()
            findNavController().navigate(destination)
        }

        // Repeats the launch sequence with PAY_URL in place of the help-center address.
        supportPayView.setOnClickListener {
            val uri = PAY_URL
            val context = requireContext()
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            val packages = context.getCustomTabsPackages(uri)
            // Prefer the first browser that supports Custom Tabs
            if (packages.isNotEmpty()) {
                customTabsIntent.intent.setPackage(packages[0].activityInfo.packageName)
            }
            if (packages.isNotEmpty()) {
                runCatching { customTabsIntent.launchUrl(context, uri.toUri()) }
                    .onFailure { error ->
                        // Fall back to a plain VIEW intent
                        if (error is ActivityNotFoundException) {
                            try {
                                context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) })
                            } catch (e: ActivityNotFoundException) {
                                // No app can open the link
                            }
                        }
                    }
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(uri) })
                } catch (e: ActivityNotFoundException) {
                    // No app can open the link
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // region is a list, and the button is tied to its first element whose isUserCity is true.
        // If no element matches, the button's visibility and listener are left as they were.
        // Because each emission replaces the listener, the call always dials the latest matching
        // region's phone.
        viewModel.region.nonNullObserve(viewLifecycleOwner) { region ->
            region.firstOrNull { it.isUserCity }?.let { currentRegion ->
                val callView = binding.callButton
                // The button is shown only from this observer, so it appears once a region list
                // arrives that contains the user's city.
                callView.visibleOrGone(true)
                callView.setOnClickListener { callIntent(currentRegion.phone) }
            }
        }
    }
}
