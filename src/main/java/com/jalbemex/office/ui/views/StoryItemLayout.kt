/*
 * Frames story content in a rounded Material card inset by PADDING, and draws a rounded stroke
 * around the card while isViewed is false. init creates the card and tags it. Every addView
 * overload forwards untagged children into the card, so children declared in XML end up inside it.
 * Click listeners and the transition name are also applied to the card.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.dp
import com.jalbemex.office.utils.extensions.dpf

class StoryItemLayout @JvmOverloads constructor(
    private val context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    private val TAG_CONTAINER = "ContainerRoot"
    private val CONTENT_RADIUS = 13.dpf
    private val STROKE_RADIUS = 16.dpf
    private val STROKE_SIZE = 2.dpf

    var animationTransitionName: String? = null
        set(value) {
            container.transitionName = value
            field = value
        }

    private val PADDING = 4.dp

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        flags = Paint.ANTI_ALIAS_FLAG
        color = context.getColorCompat(R.color.colorPrimary)
        strokeWidth = 2f.dpf
    }

    var isViewed = false

    lateinit var container: MaterialCardView

    init {
        initializeView()
    }

    private fun initializeView() {
        // ViewGroups skip onDraw by default, so without this call the stroke would never appear.
        setWillNotDraw(false)
        // The padding leaves a band between the card and the view's edge where the stroke shows.
        setPadding(PADDING, PADDING, PADDING, PADDING)
        minimumWidth = 85.dp
        minimumHeight = 95.dp
        createContainerView()
    }

    private fun createContainerView() {
        container = MaterialCardView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            radius = CONTENT_RADIUS
            cardElevation = 0f
            tag = TAG_CONTAINER
        }
        addView(container)
    }

    // Every child except the card container itself is placed inside the card
    override fun addView(child: View?) {
        if(child?.tag != TAG_CONTAINER) {
            container.addView(child)
        } else {
            super.addView(child)
        }
    }

    /**
     * Each overload checks the tag because ViewGroup's own overloads call one another. The card
     * therefore passes through several of these methods on its way in, and it must reach super at
     * each step.
     */
    override fun addView(child: View?, index: Int) {
        if(child?.tag != TAG_CONTAINER) {
            container.addView(child, index)
        } else {
            super.addView(child, index)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if(child?.tag != TAG_CONTAINER) {
            container.addView(child, params)
        } else {
            super.addView(child, params)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if(child?.tag != TAG_CONTAINER) {
            container.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if(child?.tag != TAG_CONTAINER) {
            container.addView(child, width, height)
        } else {
            super.addView(child, width, height)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // isViewed has no setter, so a change shows only after the next invalidate or redraw.
        if (!isViewed) {
            drawStroke(canvas)
        }
        super.onDraw(canvas)
    }

    private fun drawStroke(canvas: Canvas) {
        // Each side is inset by half of STROKE_SIZE, so a stroke of that width, centred on the
        // edge, stays inside the measured bounds.
        canvas.drawRoundRect(
            RectF(
                STROKE_SIZE / 2,
                STROKE_SIZE / 2,
                measuredWidth - STROKE_SIZE / 2,
                measuredHeight - STROKE_SIZE / 2
            ),
            STROKE_RADIUS,
            STROKE_RADIUS,
            strokePaint
        )
    }

    /**
     * The listener is set on the card, which covers only the area inside the padding.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }
}
