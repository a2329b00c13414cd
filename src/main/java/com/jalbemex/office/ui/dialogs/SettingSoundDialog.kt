package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import com.jalbemex.office.databinding.DialogSettingSoundBinding
import com.jalbemex.office.ui.common.BaseBottomDialog

/**
 * Sound-detector sensitivity picker. The seek bar runs over range; apply hands the chosen value to
 * onChange. Value and range are kept in the arguments; onChange is not, so a dialog that the
 * system recreates closes itself.
 */
class SettingSoundDialog() : BaseBottomDialog<DialogSettingSoundBinding>() {

    private var onChange: ((value: Int) -> Unit)? = null

    constructor(value: Int, range: IntRange, onChange: (value: Int) -> Unit) : this() {
        arguments = bundleOf(VALUE to value, RANGE_FIRST to range.first, RANGE_LAST to range.last)
        this.onChange = onChange
    }

    private val value: Int get() = requireArguments().getInt(VALUE)
    private val range: IntRange get() = requireArguments().run { getInt(RANGE_FIRST)..getInt(RANGE_LAST) }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSettingSoundBinding =
        DialogSettingSoundBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val onChange = onChange ?: return dismiss()
        with(binding) {
            // The seek bar starts at 0, so its progress is the offset from range.first.
            seekBar.max = range.last - range.first
            seekBar.progress = value - range.first
            sensitivityLevelView.text = selectedValue().toString()

            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    sensitivityLevelView.text = selectedValue().toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })

            applyButton.setOnClickListener {
                onChange(selectedValue())
                dismiss()
            }
        }
    }

    private fun selectedValue(): Int = binding.seekBar.progress + range.first

    private companion object {
        const val VALUE = "value"
        const val RANGE_FIRST = "rangeFirst"
        const val RANGE_LAST = "rangeLast"
    }
}
