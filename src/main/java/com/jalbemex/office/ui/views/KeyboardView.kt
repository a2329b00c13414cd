/*
 * Inflates the keyboard layout into this view and forwards each tap to one KeyboardListener. Each
 * digit key passes its digit as a one-character string to pinAppend, while the delete, biometric
 * and forgot-password controls each call their own callback. With no listener set, taps do
 * nothing. Two setters let the owner choose which controls are shown.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ViewKeyboardBinding
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.extensions.visibleOrInvisible

class KeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view, and the
     * binding refers to those children.
     */
    private val binding = ViewKeyboardBinding.bind(
            LayoutInflater.from(context).inflate(
                    R.layout.view_keyboard, this, true
            )
    )

    /**
     * Nullable so the owner can detach by passing null; every tap handler uses a safe call.
     */
    private var listener: KeyboardListener? = null

    interface KeyboardListener {
        fun pinAppend(number: String)
        fun setIconDelete()
        fun setIconBiometric()
        fun setForgetPassword()
    }

    init {
        binding.apply {
            keyboardOne.setOnClickListener { append("1") }
            keyboardTwo.setOnClickListener { append("2") }
            keyboardThree.setOnClickListener { append("3") }
            keyboardFour.setOnClickListener { append("4") }
            keyboardFive.setOnClickListener { append("5") }
            keyboardSix.setOnClickListener { append("6") }
            keyboardSeven.setOnClickListener { append("7") }
            keyboardEight.setOnClickListener { append("8") }
            keyboardNine.setOnClickListener { append("9") }
            keyboardZero.setOnClickListener { append("0") }

            iconDelete.setOnClickListener { listener?.setIconDelete() }
            iconBiometric.setOnClickListener { listener?.setIconBiometric() }
            forgetPassword.setOnClickListener { listener?.setForgetPassword() }
        }
    }

    fun setListener(listener: KeyboardListener?) {
        this.listener = listener
    }

    /**
     * Every digit key goes through here, so all digits reach the listener by the same route.
     */
    private fun append(number: String) {
        listener?.pinAppend(number)
    }

    /**
     * The biometric and delete icons take turns. Passing true shows the biometric icon and hides
     * delete, and false does the reverse.
     */
    fun isBiometricVisible(visible: Boolean) {
        binding.iconBiometric.visibleOrGone(visible)
        binding.iconDelete.visibleOrGone(!visible)
    }

    fun isForgetPasswordIsVisible(visible: Boolean) {
        binding.forgetPassword.visibleOrInvisible(visible)
    }
}
