/*
 * Shows a bottom-anchored dialog with a progress indicator that callers drive through setProgress.
 * By default it keeps the layout's own icon and text. When isSetSecurity is true, onCreate swaps
 * in a primary-tinted lock-on icon and the set-on message.
 */
package com.jalbemex.office.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogActionSecurityBinding
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDrawableCompat

class ActionSecurityDialog(
    context: Context,
    private val isSetSecurity: Boolean
) : AlertDialog(context) {
    /**
     * Set in onCreate, so setProgress must not be called before the dialog has been created, or
     * reading the binding throws.
     */
    private lateinit var binding: DialogActionSecurityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
        }

        binding =
            DialogActionSecurityBinding.inflate(LayoutInflater.from(context))
                .also { setContentView(it.root) }

        if (isSetSecurity) {
            binding.imageView.setColorFilter(context.getColorCompat(R.color.colorPrimary))
            binding.imageView.setImageDrawable(context.getDrawableCompat(R.drawable.ic_lock_on))
            binding.infoView.text = context.getString(R.string.action_security_set_on)
        }
    }

    fun setProgress(progress: Int) {
        // The animated setProgress overload exists only from API 24. Older versions set the value
        // without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressIndicator.setProgress(progress, true)
        } else {
            binding.progressIndicator.progress = progress
        }

    }
}
