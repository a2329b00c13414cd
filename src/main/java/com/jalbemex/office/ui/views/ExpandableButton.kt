/*
 * Builds a vertical layout with a clickable header row (title text and arrow icon) above a
 * collapsible FrameLayout, and sends every child added from outside into that FrameLayout. A
 * header click calls setExpanded with the opposite state, which grows or shrinks the content
 * height with an animation and rotates the arrow. Views created here carry INNER_VIEW_TAG, so the
 * addView overrides keep them on the root. The init order matters: each step relies on views
 * created by the steps before it.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.animation.ValueAnimator
import com.jalbemex.office.R
import com.jalbemex.office.utils.extensions.dp
import com.jalbemex.office.utils.extensions.setClickableAnimation

class ExpandableButton @JvmOverloads constructor(
    private val context: Context, private val attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
    private val TAG = "ExpandableButton"
    /**
     * Marks the header row and content frame so the addView overrides attach them to this layout
     * itself rather than to contentLayout.
     */
    private val INNER_VIEW_TAG = "ExpandableButtonContent"
    private var text: String? = null
    private var isExpanded = false

    private lateinit var buttonLinearLayout: LinearLayout
    private lateinit var contentLayout: FrameLayout
    private lateinit var titleView: TextView
    private lateinit var arrowIcon: ImageView

    /**
     * The header row must exist before the title and arrow are added into it. initializeAttrs runs
     * last because setText and setExpanded touch titleView, contentLayout and arrowIcon.
     */
    init {
        initializeRoot()
        initializeButtonLinearLayout()
        initializeContentLayout()
        initializeTitleView()
        initializeArrowIcon()
        initializeAttrs()
    }

    private fun initializeRoot() {
        orientation = VERTICAL
    }

    /**
     * Attributes are read by index, 0 for the expanded flag and 1 for the text, with "button" as
     * the text fallback. During construction the view is not attached, so expand or collapse jumps
     * straight to its final state, but the arrow rotation still animates.
     */
    private fun initializeAttrs() {
        val attributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableButton)
        setText(attributes.getString(1) ?: "button")
        setExpanded(attributes.getBoolean(0, false))
        attributes.recycle()
    }

    private fun initializeButtonLinearLayout() {
        buttonLinearLayout = LinearLayout(context).apply {
            // The tag is set before addView because contentLayout is not yet initialized when this
            // row is added, and the override must take the super branch.
            tag = INNER_VIEW_TAG
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setPadding(16.dp, 16.dp, 16.dp, 16.dp)
            setClickableAnimation()
            setOnClickListener { handleButtonClick() }
        }

        addView(buttonLinearLayout)
    }

    private fun initializeContentLayout() {
        contentLayout = FrameLayout(context).apply {
            tag = INNER_VIEW_TAG
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            visibility = GONE
        }

        addView(contentLayout)
    }

    private fun initializeTitleView() {
        titleView =
            TextView(context, null, 0, R.style.subText).apply {
                // The weight of 1 lets the title fill the row and pushes the arrow to the right
                // edge.
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                isAllCaps = true
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }

        buttonLinearLayout.addView(titleView)
    }

    private fun initializeArrowIcon() {
        arrowIcon = ImageView(context).apply {
            layoutParams = LayoutParams(24.dp, 24.dp)
            setImageResource(R.drawable.ic_arrow_person_dawn)
        }

        buttonLinearLayout.addView(arrowIcon)
    }

    fun getText(): String? {
        return text
    }

    fun setText(value: String?) {
        titleView.text = value
        text = value
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }

    /**
     * The flag is stored first because expand, collapse and rotateArrow all read it. Passing the
     * current value again replays the animations.
     */
    fun setExpanded(value: Boolean) {
        isExpanded = value
        if (value) {
            expand()
        } else {
            collapse()
        }

        rotateArrow()
    }

    private fun handleButtonClick() {
        setExpanded(!isExpanded)
    }

    private fun rotateArrow() {
        // Expanding turns the arrow from 0 to 180 degrees and collapsing turns it from 180 to 360.
        // At 360 the arrow looks the same as at 0, so the next expand starts without a visible
        // jump.
        val rotationPair = if (isExpanded) 0f to 180f else 180f to 360f
        val animator =
            ValueAnimator.ofFloat(rotationPair.first, rotationPair.second).apply {
                duration = 200
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val currentRotation = animation.animatedValue as Float
                    arrowIcon.rotation = currentRotation
                }
            }
        animator.start()
    }

    private fun expand() {
        // A detached view has no width to measure against, so the final state is applied directly.
        if (!isAttachedToWindow) {
            contentLayout.apply {
                layoutParams.height = LayoutParams.WRAP_CONTENT
                visibility = VISIBLE
            }
            return
        }

        // Measures the content at this layout's inner width with unlimited height to find its
        // natural height before it is shown. For example, width 1080 with 32 of horizontal padding
        // measures at exactly 1048.
        contentLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                (width - paddingLeft - paddingRight).coerceAtLeast(0), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = contentLayout.measuredHeight

        contentLayout.apply {
            // Starting at 1 pixel, the content grows from almost nothing up to targetHeight.
            layoutParams.height = 1
            visibility = VISIBLE
        }

        val animation =
            object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float, t: Transformation?
                ) {
                    // On the last frame the height returns to WRAP_CONTENT, so later content
                    // changes can resize it freely.
                    contentLayout.layoutParams.height =
                        if (interpolatedTime == 1f) LayoutParams.WRAP_CONTENT
                        else (targetHeight * interpolatedTime).toInt()
                    contentLayout.requestLayout()
                }

                override fun willChangeBounds(): Boolean = true
            }

        // The duration in milliseconds equals the height in dp. For example, 480 px at density 3
        // gives 160 ms, and a content height of 0 gives a zero duration.
        animation.duration =
            (targetHeight / contentLayout.context.resources.displayMetrics.density).toInt().toLong()
        // The animation runs on this layout, and each frame sets the content height and requests a
        // new layout.
        startAnimation(animation)
    }

    private fun collapse() {
        if (!isAttachedToWindow) {
            contentLayout.apply {
                layoutParams.height = 0
                visibility = GONE
            }
            return
        }

        // Starts from the height of the content's last measurement.
        val initialHeight = contentLayout.measuredHeight

        val animation =
            object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float, t: Transformation?
                ) {
                    if (interpolatedTime == 1f) {
                        // On the last frame the content is only hidden, and the last height set
                        // stays in its layout params. expand resets the height before showing it
                        // again.
                        contentLayout.visibility = GONE
                    } else {
                        contentLayout.layoutParams.height =
                            initialHeight - (initialHeight * interpolatedTime).toInt()
                        contentLayout.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean = true
            }

        animation.duration =
            (initialHeight / contentLayout.context.resources.displayMetrics.density).toInt().toLong()
        startAnimation(animation)
    }

    // Children without the inner view tag are placed into the collapsible content area.
    override fun addView(child: View?) {
        if (child?.tag != INNER_VIEW_TAG) {
            contentLayout.addView(child)
        } else {
            super.addView(child)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (child?.tag != INNER_VIEW_TAG) {
            contentLayout.addView(child, index)
        } else {
            super.addView(child, index)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child?.tag != INNER_VIEW_TAG) {
            contentLayout.addView(child, params)
        } else {
            super.addView(child, params)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child?.tag != INNER_VIEW_TAG) {
            contentLayout.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (child?.tag != INNER_VIEW_TAG) {
            contentLayout.addView(child, width, height)
        } else {
            super.addView(child, width, height)
        }
    }
}
