/*
 * Fills a full-screen bottom dialog with one device's photo, name and description, taken from the
 * DeviceInfo passed as a navigation argument.
 */
package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalbemex.office.databinding.DialogDeviceInfoBinding
import com.jalbemex.office.ui.common.BaseBottomFullScreenDialog
import com.jalbemex.office.utils.extensions.fromHtml
import com.jalbemex.office.utils.extensions.loadImage

class DeviceInfoDialog : BaseBottomFullScreenDialog<DialogDeviceInfoBinding>() {

    /**
     * Built lazily from the fragment's arguments on first access.
     */
    private val args: DeviceInfoDialogArgs by navArgs()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogDeviceInfoBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val device = args.device
        // Closing goes through the activity's back handling rather than dismissing the dialog
        // directly.
        binding.deviceInfoToolbar.setOnCloseListener { requireActivity().onBackPressed() }
        // photoUrl is appended as is to a fixed base, with no separator inserted between them.
        binding.imageInfoView.loadImage("https://www.catalog.example" + device.photoUrl)
        binding.deviceTitleView.text = device.name
        binding.infoView.text = device.description.fromHtml()
    }
}
