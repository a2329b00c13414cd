package com.jalbemex.office.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jalbemex.office.R

fun Fragment.getColor(@ColorRes id: Int): Int = requireContext().getColorCompat(id)

fun Fragment.getDrawableIcon(@DrawableRes id: Int): Drawable? = requireContext().getDrawableCompat(id)

fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T = apply {
    arguments = (arguments ?: Bundle()).apply(block)
}

/**
 * Replaces the system back of this fragment's view lifetime with [block].
 */
fun Fragment.onBackPressedChange(block: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = block()
    })
}

/**
 * Opens the dialer with [phone] filled in; nothing happens without a dialer.
 */
fun Fragment.callIntent(phone: String) {
    startSafe(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
}

/**
 * Shares [text] with [subject] through the app the user picks.
 */
fun Fragment.messageIntent(subject: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startSafe(Intent.createChooser(intent, subject))
}

private const val WHATSAPP_PACKAGE = "com.whatsapp"

/**
 * Opens WhatsApp; when it is not installed, its store page.
 */
fun Fragment.whatsAppIntent() {
    val context = requireContext()
    val launch = context.packageManager.getLaunchIntentForPackage(WHATSAPP_PACKAGE)
        ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$WHATSAPP_PACKAGE"))
    startSafe(launch)
}

private fun Fragment.startSafe(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * One short vibration.
 */
fun Fragment.vibratePhone() {
    val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
}

private const val VIBRATION_MS = 200L

/**
 * Asks for the device biometrics. A success runs [onRegister], a cancel or failure [onCancel];
 * [onComplete] runs after either. Without biometric support it counts as a cancel.
 */
fun Fragment.biometricDialog(
    onRegister: () -> Unit = {},
    title: String? = null,
    onCancel: () -> Unit = {},
    onComplete: () -> Unit = {},
) {
    val context = requireContext()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        onCancel()
        onComplete()
        return
    }
    val executor = ContextCompat.getMainExecutor(context)
    val prompt = BiometricPrompt.Builder(context)
        .setTitle(title ?: context.getString(R.string.app_name))
        .setNegativeButton(context.getString(R.string.cancel), executor) { _, _ ->
            onCancel()
            onComplete()
        }
        .build()
    prompt.authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
            onRegister()
            onComplete()
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
            onCancel()
            onComplete()
        }
    })
}
