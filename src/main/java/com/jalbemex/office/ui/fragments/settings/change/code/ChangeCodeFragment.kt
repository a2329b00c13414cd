/*
 * Lets the user change their code when the navigation argument `possibility` allows it, and
 * otherwise shows only a failure text. The info text's link calls `setSupportTheme` on the view
 * model. The change button turns on only while the number field holds one or two characters, and a
 * click sends that text to `generateNewCode`. A code emitted by the view model fills a read-only
 * field, restyles it, and gives it a copy icon that copies the code and shows a snackbar. The view
 * model's `navigateToSupport` event opens the support message screen. Loading shows on the change
 * button when changing is allowed and through the base class otherwise.
 */
package com.jalbemex.office.ui.fragments.settings.change.code

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentChangeCodeBinding
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.views.icon_snackbar.IconSnackbar
import com.jalbemex.office.utils.extensions.copyToClipboard
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.getDrawableCompat
import com.jalbemex.office.utils.extensions.handleUrlClick
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChangeCodeFragment :
    BaseFragment<FragmentChangeCodeBinding, ChangeCodeViewModel>(R.layout.fragment_change_code) {

    private companion object {
        const val CLIPBOARD_CODE = "Code"
    }

    private val args: ChangeCodeFragmentArgs by navArgs()
    /**
     * A null `area` is passed to the view model as an empty string, so it always gets a non-null
     * value.
     */
    override val viewModel by viewModel<ChangeCodeViewModel> { parametersOf(args.possibility.area.orEmpty()) }
    override val binding by viewBinding(FragmentChangeCodeBinding::bind)

    /**
     * The button is disabled last, after the text watcher is attached. The watcher only fires on
     * later edits, so the button starts disabled until the user types.
     */
    override fun FragmentChangeCodeBinding.initView(view: View, savedInstanceState: Bundle?) {
        initializeInfoText()
        initializeContentVisibility()
        initializeUserCodeField()
        initializeNewCodeField()
        initializeChangeButton()
    }

    private fun initializeInfoText() {
        // The same `available` flag also sets which views are visible and how loading is shown, so
        // this text always matches the screen state.
        val textRes = if (args.possibility.available) R.string.change_code_info_success
        else R.string.change_code_info_failed

        with(binding) {
            infoTextView.setText(textRes)
            infoTextView.handleUrlClick { viewModel.setSupportTheme() }
        }
    }

    private fun initializeChangeButton() {
        validateButton(false)
        with(binding) {
            changeButton.setProgressTint(Color.WHITE)

            changeButton.setOnClickListener {
                // The text is sent as typed, with no check here. The button's enabled state, set
                // by the watcher, is the only length check.
                viewModel.generateNewCode(userNumberInputText.text.toString())
            }
        }
    }

    private fun initializeContentVisibility() {
        with(binding) {
            fieldsLayout.isVisible = args.possibility.available
            changeButton.isVisible = args.possibility.available
        }
    }

    private fun initializeUserCodeField() {
        with(binding) {
            userNumberInputText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = text?.length.orZero()
                    // `1 until 3` holds only lengths 1 and 2. For example, "7" or "42" enables the
                    // button, while "" or "123" disables it.
                    validateButton(length in 1 until 3)
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            })
        }
    }

    private fun initializeNewCodeField() {
        with(binding) {
            val colorStrokeDisabled = requireContext().getColorFromAttr(R.attr.appBoxInputLayout)
            val colorTextSecondary = requireContext().getColorFromAttr(R.attr.appTextColorSecondary)

            newCodeInputText.setTextColor(colorTextSecondary)
            // `TYPE_NULL` plus no focus makes this field display-only, so its contents come only
            // from `setNewCode`.
            newCodeInputText.inputType = InputType.TYPE_NULL
            newCodeInputText.isFocusable = false

            // Focused and unfocused states share one hint colour, so focus never changes how the
            // hint looks.
            newCodeInputText.setHintTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_focused)
                    ),
                    intArrayOf(
                        colorTextSecondary,
                        colorTextSecondary,
                    )
                )
            )

            // All four states map to the same colour, so the outline stays in its disabled look
            // whatever the focus or enabled state. `setNewCode` enables the layout but does not
            // reset this list.
            newCodeInputLayout.setBoxStrokeColorStateList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                    ), intArrayOf(
                        colorStrokeDisabled,
                        colorStrokeDisabled,
                        colorStrokeDisabled,
                        colorStrokeDisabled,
                    )
                )
            )

            // The field stays disabled until the first code arrives in `setNewCode`.
            newCodeInputLayout.enabled(false)
        }
    }

    private fun validateButton(validate: Boolean) {
        binding.changeButton.enabled(validate)
    }

    private fun setNewCode(code: String) {
        binding.newCodeInputText.setText(code)
        // The primary colour replaces the secondary colour set at start, marking that a real code
        // is present.
        binding.newCodeInputText.setTextColor(requireContext().getColorCompat(R.color.colorPrimary))
        binding.newCodeInputLayout.enabled(true)
        binding.newCodeInputLayout.setEndIconDrawable(requireContext().getDrawableCompat(R.drawable.ic_copy))

        // The listener captures this `code`. Each new code replaces the listener, so the copy
        // action always uses the latest value.
        binding.newCodeInputLayout.setEndIconOnClickListener {
            requireContext().copyToClipboard(code, CLIPBOARD_CODE)
            showSnackbar()
        }
    }

    private fun showSnackbar() {
        val text = requireContext().getString(R.string.change_code_snackbar)
        val icon = requireContext().getDrawableCompat(R.drawable.ic_check_alarm)

        IconSnackbar.IconSnackbarBuilder(requireContext(), text)
            .setIcon(icon)
            .setNeedTintIcon(false)
            .build()
            .show()
    }

    private fun navigateToSupport() {
        findNavController().navigateSafe(
            ChangeCodeFragmentDirections.actionChangeCodeFragmentToSupportMessage()
        )
    }

    override fun startLoading() {
        // When changing is not allowed, the button is hidden, so loading falls back to the base
        // class display.
        if (args.possibility.available) binding.changeButton.setLoadingState(true)
        else super.startLoading()
    }

    override fun stopLoading() {
        if (args.possibility.available) binding.changeButton.setLoadingState(false)
        else super.stopLoading()
    }

    override fun observeViewModel() {
        // The base observers must stay registered, so `super` is called before adding this
        // screen's own observers.
        super.observeViewModel()

        // The observers are tied to `viewLifecycleOwner`, so they stop when the view is destroyed
        // and are attached again when it is recreated.
        viewModel.code.observe(viewLifecycleOwner) { setNewCode(it) }
        viewModel.navigateToSupport.observe(viewLifecycleOwner) { navigateToSupport() }
    }
}
