/*
 * Shows a count between minus and plus buttons inflated from view_counter. The number lives only
 * as the text of counterView, and each change is reported as a string to onAction. Reaching zero
 * hides the main view and calls onClose before that report.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ViewCounterBinding

class Counter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {


    private val binding: ViewCounterBinding

    private var onClose: (() -> Unit)? = null
    private var onAction: ((String) -> Unit)? = null

    init {
        binding =
            ViewCounterBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.view_counter, this, true)
            )

        binding.minusCounterButton.setOnClickListener {
            // The text is parsed back on every tap, so counterView must hold an integer string;
            // toInt throws otherwise.
            val number = binding.counterView.text.toString().toInt().minus(1)
            binding.counterView.text = number.toString()
            // Example: "1" becomes "0", mainView is hidden, onClose runs, and onAction still
            // receives "0".
            if (binding.counterView.text == "0") {
                binding.mainView.visibility = GONE
                onClose?.invoke()
            }
            onAction?.invoke(binding.counterView.text.toString())
        }
        binding.plusCounterButton.setOnClickListener {
            // No upper bound is applied; each tap adds one and reports the new text.
            val number = binding.counterView.text.toString().toInt().plus(1)
            binding.counterView.text = number.toString()
            onAction?.invoke(binding.counterView.text.toString())
        }

    }

    fun setCounter(count: String) {
        binding.counterView.text = count
        // The minus button hid the counter at 0; a count set again (Add tapped anew) shows it.
        binding.mainView.visibility = VISIBLE
    }

    fun setOnClose(doClose: () -> Unit) {
        this.onClose = doClose
    }

    fun setOnAction(doAction: (String) -> Unit) {
        this.onAction = doAction
    }
}
