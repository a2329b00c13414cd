/*
 * Settings screen that sends each menu row to its own destination in the navigation graph and
 * switches the app between light and dark themes. initView sets the theme switch from the view
 * model's stored mode before it attaches the switch listener, so that initial value does not run
 * the change handler. Toggling the switch recolors the settings views and the activity background
 * with a cross-fade, then saves the choice through the view model. The code-access row does not
 * navigate at once: it asks the view model, and observeViewModel navigates when
 * isChangeCodeAvailable emits a result.
 */
package com.jalbemex.office.ui.fragments.settings

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSettingsBinding
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.utils.extensions.getColor
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.getDrawableIcon
import com.jalbemex.office.utils.extensions.navigateSafe
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import service.utils.logScreen

class SettingsFragment : BaseFragment<FragmentSettingsBinding, SettingsViewModel>(R.layout.fragment_settings) {
    override val binding by viewBinding(FragmentSettingsBinding::bind)
    override val viewModel by viewModel<SettingsViewModel>()

    /**
     * Declared as an extension on the binding, so view ids such as toolbarSettings resolve
     * directly inside the body.
     */
    override fun FragmentSettingsBinding.initView(view: View, savedInstanceState: Bundle?) {
        logScreen(R.string.analytics_screen_object_settings)

        toolbarSettings.apply {
            backButton.setOnClickListener { findNavController().navigateUp() }
            titleView.text = getString(R.string.settings)
        }

        facilityNameView.setOnClickListener {
            val action = SettingsFragmentDirections.actionSettingsFragmentToChangeFacilityNameFragment()
            findNavController().navigate(action)
        }

        doorPhoneView.setOnClickListener {
            val action = SettingsFragmentDirections.actionSettingsFragmentToChangeFacilityDoorPhoneFragment()
            findNavController().navigate(action)
        }

        interfaceView.setOnClickListener {
            // The current switch state goes along as an argument, so the interface screen gets the
            // theme that is active right now.
            val action = SettingsFragmentDirections.actionSettingsFragmentToSecurityInterfaceFragment(binding.themeModeSwitch.isChecked)
            findNavController().navigate(action)
        }

        // The stored mode is read synchronously so the switch shows it before any interaction
        runBlocking { themeModeSwitch.isChecked = viewModel.isDarkMode() }

        addVideoControlView.setOnClickListener {
            val action = SettingsFragmentDirections.actionSettingsFragmentToWebViewFragment("https://www.video-service.example/smartvideo/", false)
            findNavController().navigate(action)
        }

        buttonsOnMainView.setOnClickListener {
            val action = SettingsFragmentDirections.actionSettingsFragmentToButtonsOnMainFragment()
            findNavController().navigate(action)
        }

        objectAccessView.setOnClickListener {
            val action = SettingsFragmentDirections.actionSettingsFragmentToObjectAccessFragment()
            findNavController().navigate(action)
        }

        stopControlView.setOnClickListener {
            val action = SettingsFragmentDirections.actionSettingsFragmentToStopControlFragment()
            findNavController().navigate(action)
        }

        codeAccessView.setOnClickListener {
            // The answer comes back later through isChangeCodeAvailable, which observeViewModel
            // turns into navigation.
            viewModel.checkIsChangeCodeAvailable()
        }

        // The second lambda parameter is the new checked state: true means dark, false means
        // light.
        themeModeSwitch.setOnCheckedChangeListener { _, i ->
            val colorDrawableForAnimationLight = arrayOf(
                ColorDrawable(getColor(R.color.backgroundColorsLight)),
                ColorDrawable(getColor(R.color.backgroundColorsDark))
            )
            val colorDrawableForAnimationDark = arrayOf(
                ColorDrawable(getColor(R.color.backgroundColorsLight)),
                ColorDrawable(getColor(R.color.backgroundColorsDark))
            )

            // Calling setTheme does not restyle views that already exist, so changeColor recolors
            // them by hand with the attribute colors of the new theme.
            if (i) {
                requireActivity().setTheme(R.style.darkTheme)
                // The array runs light to dark, so the background fades from light to dark, while
                // the reversed array on the light branch fades the other way.
                binding.changeColor(colorDrawableForAnimationLight)
                activityControl.changeColor(colorDrawableForAnimationDark, true)
            } else if (!i) {
                requireActivity().setTheme(R.style.lightTheme)
                binding.changeColor(colorDrawableForAnimationLight.reversedArray())
                activityControl.changeColor(colorDrawableForAnimationDark.reversedArray(), false)
            }
            // The mode is saved only after the visual change, so the stored value follows each
            // toggle.
            viewModel.changeMode(i)
        }
    }

    /**
     * Only the isChangeCodeAvailable observer calls this, and it passes the emitted possibility on
     * as a navigation argument.
     */
    private fun navigateToCodeChange(codeChangePossibility: ObjectCodeChangePossibility) {
        val action = SettingsFragmentDirections.actionSettingsFragmentToChangeCodeFragment(codeChangePossibility)
        findNavController().navigateSafe(action)
    }

    /**
     * Every row must have a left or start compound drawable, because index 0 is tinted with no
     * null check. A row without one would throw here.
     */
    private fun FragmentSettingsBinding.changeColor(colorDrawableForAnimation: Array<ColorDrawable>) {
        // The color comes from the context's theme attribute, so it reflects the theme that
        // setTheme has just applied.
        val colorSelected = requireContext().getColorFromAttr(R.attr.appTextColor)

        toolbarSettings.backButton.background = getDrawableIcon(R.drawable.ripple_primary_circle)
        toolbarSettings.backButton.setColorFilter(colorSelected)
        toolbarSettings.titleView.setTextColor(colorSelected)

        facilityNameView.setTextColor(colorSelected)
        facilityNameView.compoundDrawables[0].setTint(colorSelected)

        doorPhoneView.setTextColor(colorSelected)
        doorPhoneView.compoundDrawables[0].setTint(colorSelected)

        buttonsOnMainView.setTextColor(colorSelected)
        buttonsOnMainView.compoundDrawables[0].setTint(colorSelected)

        interfaceView.setTextColor(colorSelected)
        interfaceView.compoundDrawables[0].setTint(colorSelected)

        objectAccessView.setTextColor(colorSelected)
        objectAccessView.compoundDrawables[0].setTint(colorSelected)

        serviceControlView.setTextColor(colorSelected)
        serviceControlView.compoundDrawables[0].setTint(colorSelected)

        stopControlView.setTextColor(colorSelected)
        stopControlView.compoundDrawables[0].setTint(colorSelected)

        addVideoControlView.setTextColor(colorSelected)
        addVideoControlView.compoundDrawables[0].setTint(colorSelected)

        darkModeView.setTextColor(colorSelected)
        darkModeView.compoundDrawables[0].setTint(colorSelected)

        codeAccessView.setTextColor(colorSelected)
        codeAccessView.compoundDrawables[0].setTint(colorSelected)

        // TransitionDrawable cross-fades from the first drawable in the array to the second, and
        // 250 is the duration in milliseconds.
        val animation = TransitionDrawable(colorDrawableForAnimation)
        mainSettingsLayout.background = animation
        animation.startTransition(250)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The observer is bound to viewLifecycleOwner, so it stops once the view is destroyed.
        // Each emitted value starts a navigation attempt.
        viewModel.isChangeCodeAvailable.observe(viewLifecycleOwner) { codeChangePossibility ->
            navigateToCodeChange(codeChangePossibility)
        }
    }
}
