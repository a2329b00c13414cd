/*
 * Extension helpers for Android views: rounded clipping and a ripple foreground, tinting and
 * visibility toggles, a fade, keyboard hiding, routing of link taps in a TextView, Glide image
 * loading, WebView setup and popup menus. The two View.loadImage overloads end in one that draws
 * the image as the view's background. ImageView.loadImage lets Glide set the image itself. All
 * three pass through addProgressListener, which shows the progress bar when the request is built
 * and hides it on success or failure. No helper keeps state of its own; each only sets properties
 * on the view it is called on.
 */
package com.jalbemex.office.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.MenuInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.jalbemex.office.R
import com.jalbemex.office.utils.listeners.OnSingleClickListener
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * The outline is computed from the view's size each time one is requested, so it follows later
 * resizes. On API 27 a radius of 16f becomes 8f.
 */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Below API 28 the radius is halved
            val roundRadius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) radius else radius / 2
            outline.setRoundRect(0, 0, view.width, view.height, roundRadius)
        }
    }
    // Without this the outline only shapes the shadow and the content is not clipped.
    clipToOutline = true
}

/**
 * Resolves the theme's selectableItemBackground to a resource id and uses it as the foreground.
 * Below API 23 nothing is set.
 */
fun View.setClickableAnimation() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    if (Build.VERSION.SDK_INT >= 23)
        foreground = context.getDrawableCompat(outValue.resourceId)
}

fun ImageView.setTint(color: Int) {
    setTint(ColorStateList.valueOf(color))
}

fun ImageView.setTint(colors: ColorStateList) {
    ImageViewCompat.setImageTintList(this, colors)
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Uses the measured size, so it is (0, 0) before the first measure pass; a 200x100 view gives
 * (100, 50).
 */
val View.center get() = PointF(measuredWidth / 2f, measuredHeight / 2f)

/**
 * Fades over 500 ms, and fillAfter keeps the final alpha. The visibility property itself is never
 * changed.
 */
fun View.animVisible(visible: Boolean) {
    val animation =
        if (visible) AlphaAnimation(0f, 1f)
        else AlphaAnimation(1f, 0f)

    animation.duration = 500
    animation.fillAfter = true
    startAnimation(animation)
}

/**
 * Dims a disabled view to half opacity so its state is visible.
 */
fun View.enabled(value: Boolean) {
    isEnabled = value
    alpha = if (value) 1f else 0.5f
}

/**
 * A null receiver does nothing.
 */
fun View?.hideKeyboard() {
    this?.apply {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun View.setOnSingleClickListener(l: ((View) -> Unit)) {
    setOnClickListener(OnSingleClickListener(l))
}

/**
 * Rewrites every URLSpan already in the text into a ClickableSpan over the same range that passes
 * the URL to onClicked. Removing the URLSpan stops the default handling, and with a null callback
 * those taps do nothing. Links that Linkify adds afterwards are not rewritten.
 */
fun TextView.handleUrlClick(onClicked: ((String) -> Unit)? = null) {
    val text: SpannableStringBuilder = SpannableStringBuilder.valueOf(this.text)

    val urls: Array<URLSpan> = text.getSpans(0, text.length, URLSpan::class.java)

    for (url in urls) {
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(url.url)
            }
        }
        // The range is read before removeSpan, since a removed span no longer has a start or end.
        text.setSpan(clickable, text.getSpanStart(url), text.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text.removeSpan(url)
    }
    setText(text)
    Linkify.addLinks(this, Linkify.ALL)
    // Without a link movement method the spans would not react to taps.
    movementMethod = BetterLinkMovementMethod.getInstance()
}

/**
 * Turns the resource id into a drawable and delegates to the overload below.
 */
fun View.loadImage(imageUrl: String, @DrawableRes error: Int, progress: ProgressBar? = null, onLoadingChange: ((Boolean) -> Unit) = {}) {
    loadImage(imageUrl, progress, context.getDrawableCompat(error), onLoadingChange)
}

/**
 * The loaded image is set as the background, so this works for any View. The error and placeholder
 * drawables also replace the background only when they are non-null.
 */
fun View.loadImage(imageUrl: String, progress: ProgressBar? = null, error: Drawable? = null, onLoadingChange: ((Boolean) -> Unit) = {}) {
    val target = object : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            placeholder?.let { background = it }
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            errorDrawable?.let { background = it }
        }
    }

    Glide.with(context).load(imageUrl).error(error).fitCenter().addProgressListener(progress, onLoadingChange).into(target)
}

fun ImageView.loadImage(imageUrl: String, process: ProgressBar? = null, error: Drawable? = null, placeholder: Drawable? = null, onLoadingChange: ((Boolean) -> Unit) = {}) {
    Glide.with(context).load(imageUrl).error(error).placeholder(placeholder).addProgressListener(process, onLoadingChange).into(this)
}

/**
 * The listener is added only when a bar is given, so without a bar onLoadingChange is never
 * called. Returning false leaves Glide's normal delivery to the target, including the error
 * drawable, in place.
 */
fun RequestBuilder<Drawable>.addProgressListener(bar: ProgressBar?, onLoadingChange: ((Boolean) -> Unit) = {}): RequestBuilder<Drawable> {
    bar?.apply {
        visibility = View.VISIBLE
        onLoadingChange.invoke(true)
        addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onLoadingChange.invoke(false)
                visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onLoadingChange.invoke(false)
                visibility = View.GONE
                return false
            }
        })
    }
    return this
}

/**
 * File access is enabled only for "file:" URLs, with any letter case. JavaScript and DOM storage
 * are always on. The bar is not shown here.
 */
fun WebView.openRes(url: String, bar: ProgressBar? = null) {
    settings.apply {
        loadWithOverviewMode = true
        allowFileAccess = url.startsWith("file:", ignoreCase = true)
        javaScriptEnabled = true
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        domStorageEnabled = true
        useWideViewPort = true
    }
    loadUrl(url)
    bar?.apply {
        // The WebViewClient is replaced only when a bar is passed, and this@apply refers to that
        // bar.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                this@apply.visibleOrGone(false)
            }
        }
    }
}

fun View.showPopup(menu: Int, listener: PopupMenu.OnMenuItemClickListener) {
    // The wrapper applies R.style.popupMenu to the popup, which is anchored to this view.
    val popup: PopupMenu = PopupMenu(ContextThemeWrapper(context, R.style.popupMenu), this)
    val inflater: MenuInflater = popup.menuInflater
    inflater.inflate(menu, popup.menu)
    popup.setOnMenuItemClickListener(listener)
    popup.show()
}
