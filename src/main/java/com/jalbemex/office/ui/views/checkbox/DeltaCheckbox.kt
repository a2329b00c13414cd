/*
 * A Material checkbox whose label links go to a listener instead of opening directly, and where
 * taps on the label can skip toggling the box. After inflation, the text's URL spans are swapped
 * for clickable spans backed by the listener. Each touch records whether it landed on the text
 * area, and performClick uses that flag to either notify the text listener or toggle as usual.
 */
package com.jalbemex.office.ui.views.checkbox

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import com.jalbemex.office.utils.extensions.handleUrlClick
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class DeltaCheckbox @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : MaterialCheckBox(context, attributeSet) {

    /**
     * Set only by handleSpannable. It is true when the inflated text held at least one URLSpan.
     */
    private var hasSpannable = false
    /**
     * Set in onTouchEvent before super.onTouchEvent, which calls performClick on a tap. So
     * performClick always sees the latest touch's position.
     */
    private var onTextClick = false

    private var linkClickListener: DeltaCheckboxOnLinkClick? = null
    private var textClickListener: DeltaCheckboxOnTextClick? = null

    fun setOnTextClick(listener: DeltaCheckboxOnTextClick?) {
        textClickListener = listener
    }

    fun setOnLinkClick(listener: DeltaCheckboxOnLinkClick?) {
        linkClickListener = listener
    }

    /**
     * Runs only from onFinishInflate, so text set later with setText keeps its URLSpans
     * unconverted.
     */
    private fun handleSpannable() {
        val spannableString = SpannableStringBuilder.valueOf(text)

        val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        hasSpannable = urlSpans.isNotEmpty()

        // Each URLSpan is replaced over the same range by a ClickableSpan. It reads
        // linkClickListener at click time, so a listener set after inflation still gets the url.
        urlSpans.forEach { span ->
            val spanStart = spannableString.getSpanStart(span)
            val spanEnd = spannableString.getSpanEnd(span)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClickListener?.onLinkClick(span.url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.removeSpan(span)
        }

        text = spannableString
        Linkify.addLinks(this, Linkify.ALL)
        movementMethod = BetterLinkMovementMethod.getInstance()
    }

    override fun performClick(): Boolean {
        handleUrlClick {
        }
        // A tap on the text area notifies textClickListener and skips super.performClick, so the
        // checked state stays the same.
        return if (onTextClick) {
            textClickListener?.onClick(this)
            false
        } else super.performClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        handleSpannable()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(null)

        val isLeftDrawableClick = isLeftDrawableClick(event)
        val isRightDrawableClick = isRightDrawableClick(event)
        // A touch counts as outside the text at or left of totalPaddingLeft, or at or right of
        // width minus totalPaddingRight. For example, with width 500 and totalPaddingRight 40, x
        // 470 is outside.
        onTextClick =
            !isLeftDrawableClick && !isRightDrawableClick

        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (hasSpannable) {
                    val x = event.x
                    val y = event.y
                    val charOffset = getOffsetForPosition(x, y)

                    // getOffsetForPosition returns -1 when there is no layout yet, so there is no
                    // character to check.
                    if (charOffset < 0) {
                        return super.onTouchEvent(event)
                    }

                    val spannableString = SpannableStringBuilder.valueOf(text)
                    val spans = spannableString.getSpans(
                        charOffset, charOffset, ClickableSpan::class.java
                    )

                    // Without a movement method, only the first span at the offset fires here.
                    // super.onTouchEvent still runs below, so performClick can also notify
                    // textClickListener.
                    if (spans.isNotEmpty() && movementMethod == null) {
                        spans.first().onClick(this)
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isRightDrawableClick(event: MotionEvent) =
        event.x >= width - totalPaddingRight

    private fun isLeftDrawableClick(event: MotionEvent) =
        event.x <= totalPaddingLeft

}
