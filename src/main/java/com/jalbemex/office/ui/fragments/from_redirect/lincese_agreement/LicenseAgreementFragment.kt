/*
 * Shows a license agreement whose checkbox text links to two documents, and passes the user's
 * choice to a view model built with the id from the navigation arguments. Next stays disabled
 * until the box is checked and then calls applyDocuments, while Cancel calls cancelRedirect. The
 * view model supplies a pair of document URLs, which drives the link handling, and a goBack flag
 * that closes the screen.
 */
package com.jalbemex.office.ui.fragments.from_redirect.lincese_agreement

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentLicenseAgreementBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LicenseAgreementFragment :
    BaseFragment<FragmentLicenseAgreementBinding, LicenseAgreementViewModel>(R.layout.fragment_license_agreement) {

    private val args: LicenseAgreementFragmentArgs by navArgs()

    override val binding: FragmentLicenseAgreementBinding by viewBinding(FragmentLicenseAgreementBinding::bind)
    /**
     * Koin passes args.id to the view model's constructor, so the navigation arguments are read
     * when the view model is first created.
     */
    override val viewModel: LicenseAgreementViewModel by viewModel { parametersOf(args.id) }

    override fun FragmentLicenseAgreementBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initializeCheckBox()
        initializeNextButton()
        initializeCancelButton()
    }

    private fun initializeCheckBox() {
        with(binding) {
            // Unchecking the box disables Next again, so it can be pressed only while the box is
            // checked.
            licenseCheckBox.setOnCheckedChangeListener { _, isChecked ->
                nextButton.enabled(isChecked)
            }
        }
    }

    private fun initializeNextButton() {
        binding.nextButton.apply {
            // Next starts disabled so that only the checkbox listener can enable it.
            enabled(false)
            setOnClickListener {
                viewModel.applyDocuments()
            }
        }
    }

    private fun initializeCancelButton() {
        binding.cancelButton.setOnClickListener {
            viewModel.cancelRedirect()
        }
    }

    private fun handleDocuments(urls: Pair<String, String>) {
        // Runs for each documents value; a link id other than "1" or "2" maps to null and the tap
        // does nothing.
        binding.licenseCheckBox.setOnLinkClick {
            // Link "1" opens the second document, link "2" the first one
            val url = when (it) {
                "1" -> urls.second
                "2" -> urls.first
                else -> null
            } ?: return@setOnLinkClick

            // The document viewer gets an empty first argument and the chosen URL as the second.
            findNavController().navigateSafe(
                LicenseAgreementFragmentDirections.actionLicenseAgreementFragmentToDocumentInfoFragment(
                    "", url
                )
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.documents.observe(viewLifecycleOwner) { handleDocuments(it) }
        viewModel.goBack.observe(viewLifecycleOwner) {
            // A false value is ignored; only true leaves the screen.
            if (it) {
                findNavController().popBackStack()
            }
        }
    }
}
