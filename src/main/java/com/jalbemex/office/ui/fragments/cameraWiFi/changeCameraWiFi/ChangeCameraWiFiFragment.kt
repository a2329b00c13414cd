/*
 * Shows a form for entering the password of a camera's Wi-Fi network and sends the change request
 * through the view model. The camera id, SSID and protection type come from navigation arguments,
 * and the password comes from the input field. The view model's loading state shows or hides the
 * progress bar. Its result either pops this screen off the back stack or shows an error alert.
 */
package com.jalbemex.office.ui.fragments.cameraWiFi.changeCameraWiFi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.data.dto.request.ChangeCameraWiFiRequest
import com.jalbemex.office.databinding.FragmentChangeCameraWiFiBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.hideKeyboard
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeCameraWiFiFragment :
    BaseFragment<FragmentChangeCameraWiFiBinding, ChangeCameraWiFiViewModel>(R.layout.fragment_change_camera_wi_fi) {
    override val viewModel: ChangeCameraWiFiViewModel by viewModel()
    override val binding: FragmentChangeCameraWiFiBinding by viewBinding(FragmentChangeCameraWiFiBinding::bind)
    private val args: ChangeCameraWiFiFragmentArgs by navArgs()

    override fun FragmentChangeCameraWiFiBinding.initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        visibleBottomNavigation(false)
        // The title shows the SSID passed in the navigation arguments, formatted into a string
        // resource.
        binding.nameNetwork.setText(getString(R.string.change_wi_fi_authentication, args.ssid))
        binding.passwordInputText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The save button stays enabled only while the password field holds text, so a
                // null or empty value disables it after every edit.
                binding.saveButton.enabled(!(s.isNullOrEmpty()))
            }

        })
        // The keyboard's editor action submits as well. Returning false leaves the field's default
        // handling of the action in place.
        binding.passwordInputText.setOnEditorActionListener { _, _, _ ->
            changeCameraWiFi()
            false
        }
        binding.saveButton.setOnSingleClickListener {
            changeCameraWiFi()
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.progressBar.visibleOrGone(it)
        }
        // Only non-null results reach this block.
        viewModel.stateChangeWiFi.nonNullObserve(viewLifecycleOwner) {
            // The result is converted with toBoolean(). True returns to the previous screen, and
            // false keeps the user here with an error alert.
            when (it.toBoolean()) {
                true -> {
                    findNavController().popBackStack()
                }
                false -> {
                    createAlert()
                }
            }
        }
    }

    /**
     * The password is read from the field when this is called, so the request carries whatever is
     * typed at that moment, together with the fixed navigation values.
     */
    private fun changeCameraWiFi() {
        viewModel.changeCameraWiFi(
            ChangeCameraWiFiRequest(
                cameraId = args.idCamera,
                ssid = args.ssid,
                password = binding.passwordInputText.text.toString(),
                protection = args.protection
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The soft keyboard is hidden through the root view once the view is being torn down.
        binding.root.hideKeyboard()
    }

    override fun closeLoader() {
        super.closeLoader()
        // This screen's own progress bar is hidden in addition to whatever the base class does
        // when closing the loader.
        binding.progressBar.visibleOrGone(false)
    }

    private fun createAlert() {
        requireContext().alert(
            title = getString(R.string.error),
            message = getString(R.string.change_wi_fi_error_connect)
        )
    }
}
