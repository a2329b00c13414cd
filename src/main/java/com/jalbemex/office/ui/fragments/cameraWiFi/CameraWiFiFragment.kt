/*
 * Shows the Wi-Fi networks available to one camera, whose id comes from the navigation arguments.
 * The view model is asked for the camera's Wi-Fi in onCreate. The fragment observes three streams:
 * the camera, which fills the view model's id and ssid; the Wi-Fi list, which fills the adapter
 * and hides the progress bar; and a close flag, which leaves the screen. Tapping a network opens
 * the change screen with that network's ssid, protection and camera id.
 */
package com.jalbemex.office.ui.fragments.cameraWiFi

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentCameraWiFiBinding
import com.jalbemex.office.databinding.ItemWiFiBinding
import com.jalbemex.office.domain.model.ItemWiFi
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.WiFiViewHolder
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.visibleOrGone

import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraWiFiFragment : BaseFragment<FragmentCameraWiFiBinding, CameraWiFiViewModel>(R.layout.fragment_camera_wi_fi) {

  override val binding by viewBinding(FragmentCameraWiFiBinding::bind)
  override val viewModel by viewModel<CameraWiFiViewModel>()
  private var adapterWiFi by autoCleared<BaseAdapter<ItemWiFi, ItemWiFiBinding>>(this)
  private val args by navArgs<CameraWiFiFragmentArgs>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate rather than initView, so the request is made once per fragment instance and
    // not again when the view is recreated from the back stack.
    viewModel.getCameraWiFi(args.cameraId)
  }

  override fun FragmentCameraWiFiBinding.initView(view: View, savedInstanceState: Bundle?) {
    // This screen hides the bottom navigation while it is shown.
    visibleBottomNavigation(false)

    // The camera id comes from the navigation arguments, so a click before the camera arrives
    // still targets the right camera.
    adapterWiFi = BaseAdapter({ inflater, parent -> ItemWiFiBinding.inflate(inflater, parent, false) }, ::WiFiViewHolder, onItemClick = { data, _, _ ->
      val idCamera = args.cameraId
      val directions = CameraWiFiFragmentDirections.actionCameraWiFiFragmentToChangeCameraWiFiFragment(
        data.wiFi.ssid, data.wiFi.protection, idCamera
      )
      findNavController().navigate(directions)
    })

    // Fixed size lets the list skip re-measuring itself when adapter items change.
    wifiList.setHasFixedSize(true)
    wifiList.adapter = adapterWiFi
  }

  override fun closeLoader() {
    super.closeLoader()

    // Hides the spinner on the base loader-close path too, so it does not stay visible if no list
    // ever arrives.
    binding.progressBar.visibleOrGone(false)

  }

  override fun observeViewModel() {
    super.observeViewModel()

    // Keeps the camera's id and current ssid in the view model; a camera with no Wi-Fi gives an
    // empty ssid.
    viewModel.camera.observe(viewLifecycleOwner) {
      viewModel.idCamera = it.id
      viewModel.ssid = it.wifi?.ssid ?: ""
    }

    // Only non-null lists reach this block, so the spinner stays up until real data arrives.
    viewModel.wiFiList.nonNullObserve(viewLifecycleOwner) {
      binding.progressBar.visibleOrGone(false)
      adapterWiFi.items(it)
    }

    viewModel.closeWiFiFragment.observe(viewLifecycleOwner) {
      // Only an explicit true pops the screen; false or null leaves it open.
      if (it == true) findNavController().popBackStack()
    }
  }

}
