package com.jalbemex.office.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.jalbemex.office.databinding.DialogSettingSoundBinding
import com.jalbemex.office.ui.common.BaseBottomDialog

/**
 * Sound-detector sensitivity picker. The seek bar runs over range; apply hands the chosen value to
 * onChange.
 */
class SettingSoundDialog(
    private val value: Int,
    private val range: IntRange,
    private val onChange: (value: Int) -> Unit
) : BaseBottomDialog<DialogSettingSoundBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSettingSoundBinding =
        DialogSettingSoundBinding.inflate(inflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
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
}
