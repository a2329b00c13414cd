/*
 * Context and View helpers used across the app's screens: theme and resource lookups, pixel sizes
 * of the screen and system bars, network state, browser discovery for Custom Tabs, device info,
 * clipboard and ready-made dialogs. Most helpers are extensions paired with a top-level form that
 * takes the Context as first argument, with @JvmName keeping their JVM names apart. Nothing here
 * keeps state; each call reads what it needs from the Context passed in.
 */
package com.jalbemex.office.utils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.jalbemex.office.R
import com.jalbemex.office.databinding.DialogProgressBinding

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * This compiles to a static method with the same parameters as the extension above, so it needs
 * its own JVM name to avoid a signature clash.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

/**
 * Resolves a colour attribute of the current theme; an attribute that points to a colour resource
 * gives that colour.
 */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true a reference is followed. When it ends at a resource, resourceId is set
    // and the colour is loaded through ContextCompat; otherwise data holds the literal colour. An
    // attribute the theme lacks leaves both at 0, so the result is 0.
    theme.resolveAttribute(attr, typedValue, true)
    return if (typedValue.resourceId != 0) getColorCompat(typedValue.resourceId) else typedValue.data
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * This is renamed for the same JVM clash as getColorCompatOf.
 */
@JvmName("getDrawableCompatOf")
fun getDrawableCompat(context: Context, @DrawableRes id: Int): Drawable? = context.getDrawableCompat(id)

/**
 * These are property forms of getDp, getDpf and getSpf, used as in 8.dpf; Int.spf widens to Float
 * first.
 */
val Int.dp: Int get() = getDp()
val Int.dpf: Float get() = getDpf()
val Float.dpf: Float get() = getDpf()
val Int.spf: Float get() = toFloat().getSpf()
val Float.spf: Float get() = getSpf()

fun View.getCenter(): PointF = center

/**
 * True when the active network can reach the internet.
 */
val Context.isConnected: Boolean
    get() {
        // A missing service, no active network, or no capabilities for it all give false. Only
        // NET_CAPABILITY_INTERNET is checked, so a network that claims internet but has not been
        // validated still counts as connected.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

/**
 * The property's getter already compiles to isConnected(Context), so this function takes another
 * JVM name.
 */
@JvmName("checkConnected")
fun Context.isConnected(): Boolean = isConnected

/**
 * The full display size in pixels, system bars included.
 */
fun Context.getScreenSize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // From API 30 the maximum window metrics are used; earlier versions read the real display
    // size, which includes system decorations.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = windowManager.maximumWindowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        Point().also {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(it)
        }
    }
}

@JvmName("getScreenSizeOf")
fun getScreenSize(context: Context): Point = context.getScreenSize()

val Context.screenSize: Point
    /**
     * Without a rename, the getter would compile to getScreenSize(Context) and clash with the
     * function above.
     */
    @JvmName("screenSizeOf") get() = getScreenSize()

private fun Context.getSystemDimension(name: String): Int {
    // getIdentifier returns 0 for an unknown name, which gives 0 px. Otherwise the value is the
    // system dimension, whether or not the bar is shown.
    val id = resources.getIdentifier(name, "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Context.getNavigationBarHeight(): Int = getSystemDimension("navigation_bar_height")

@JvmName("getNavigationBarHeightOf")
fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()

val Context.navigationBarHeight: Int
    @JvmName("navigationBarHeightOf") get() = getNavigationBarHeight()

fun getStatusBarHeight(context: Context): Int = context.getSystemDimension("status_bar_height")

/**
 * Browsers that open [url] and offer a Custom Tabs service; a null url gives an empty list.
 */
fun Context.getCustomTabsPackages(url: String?): List<ResolveInfo> {
    if (url == null) return emptyList()
    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // An activity that handles the view intent is kept only if its package also resolves a service
    // for the Custom Tabs connection action. This leaves out apps that open links but cannot host
    // a Custom Tab.
    return packageManager.queryIntentActivities(viewIntent, 0).filter { info ->
        val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
            .setPackage(info.activityInfo.packageName)
        packageManager.resolveService(serviceIntent, 0) != null
    }
}

@JvmName("getCustomTabsPackagesOf")
fun getCustomTabsPackages(context: Context, url: String?): List<ResolveInfo> =
    context.getCustomTabsPackages(url)

/**
 * App version and device, attached to support messages and orders, e.g.
 * "Android 14 (API 34), Google Pixel 7, app 2.3.1 (231)".
 */
fun Context.getTechnicalInfo(): String {
    // A missing package gives null, so the text still forms, with an empty version name and
    // version code 0.
    val packageInfo = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    // longVersionCode exists from API 28; older versions widen the int versionCode.
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo?.longVersionCode
    else @Suppress("DEPRECATION") packageInfo?.versionCode?.toLong()
    return "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}), " +
            "${Build.MANUFACTURER} ${Build.MODEL}, app ${packageInfo?.versionName.orEmpty()} (${versionCode.orZero()})"
}

fun Context.copyToClipboard(text: String, label: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // label is the clip's user-visible description; text is what gets pasted.
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun Context.getSkeletonConfig(): SkeletonConfig = SkeletonConfig.default(this).apply {
    // Only the mask corner radius differs from the library default.
    maskCornerRadius = 8.dpf
}

/**
 * A modal progress dialog with a transparent window; the caller shows and dismisses it.
 */
fun dialogProgress(context: Context, layoutInflater: LayoutInflater): AlertDialog? {
    val binding = DialogProgressBinding.inflate(layoutInflater)
    // The dialog is not cancelable, so back and taps outside do not close it. The transparent
    // window background leaves only the inflated layout visible.
    return AlertDialog.Builder(context)
        .setView(binding.root)
        .setCancelable(false)
        .create()
        .apply { window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT)) }
}

/**
 * One alert for all callers. The positive button reads the first of [positiveText], [buttonText],
 * [positiveButton], [positive], [textSuccess] and [positiveButtonListener] that is set, else "OK";
 * pressing it runs each action that is given. A negative button is shown when a negative text is
 * given, or with the default "Cancel" when there is an action; an empty negative text hides it.
 */
fun Context.alert(
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    buttonText: String? = null,
    positiveButton: String? = null,
    negativeButton: String? = null,
    positive: String? = null,
    negative: String? = null,
    textSuccess: String? = null,
    textCancel: String? = null,
    positiveButtonListener: String? = null,
    negativeBtnText: String? = null,
    actionWithPositive: (() -> Unit)? = null,
    onPositiveClick: (() -> Unit)? = null,
    positiveClickListener: (() -> Unit)? = null,
    positiveBtnListener: (() -> Unit)? = null,
    cancel: (() -> Unit)? = null,
    confirmAction: (() -> Unit)? = null,
): AlertDialog {
    val actions = listOfNotNull(
        actionWithPositive, onPositiveClick, positiveClickListener, positiveBtnListener, cancel, confirmAction
    )
    // For example, alert(message = m, onPositiveClick = f) gives OK and Cancel. Adding
    // negativeText = "" keeps only OK, because the empty text wins the chain and then fails the
    // isNullOrEmpty check.
    val positiveLabel = positiveText ?: buttonText ?: positiveButton ?: positive ?: textSuccess
    ?: positiveButtonListener ?: getString(R.string.ok)
    val negativeLabel = negativeText ?: negativeButton ?: negative ?: textCancel ?: negativeBtnText
    ?: if (actions.isNotEmpty()) getString(R.string.cancel) else null

    return AlertDialog.Builder(this)
        .apply { if (title != null) setTitle(title) }
        .setMessage(message)
        .setPositiveButton(positiveLabel) { dialog, _ ->
            actions.forEach { it.invoke() }
            // This runs after every action, in the order of the listOfNotNull above; an action
            // that throws stops the rest and the dismiss.
            dialog.dismiss()
        }
        .apply {
            // The negative button only dismisses; no action runs for it.
            if (!negativeLabel.isNullOrEmpty()) setNegativeButton(negativeLabel) { dialog, _ -> dialog.dismiss() }
        }
        .show()
}
