/*
 * Draws one PIN-entry dot: a thin ring when empty, a filled disc when filled (optionally blurred
 * for a glow), and a disc in the error colour. The constructor reads the colours and the glow flag
 * from XML attributes. setState stores the PinState and invalidates, and onDraw then sets up one
 * shared Paint for that state. onMeasure squares the view, and the dot sits at its centre with a
 * fixed radius.
 */
package com.jalbemex.office.ui.views

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.res.ResourcesCompat
import com.jalbemex.office.R
import kotlin.math.min

class PinView : View {

    enum class PinState {
        EMPTY,
        FILLED,
        ERROR
    }

    /**
     * Used for centring only until onMeasure replaces it with the smaller measured side.
     */
    private var size = (24 * resources.displayMetrics.density).toInt()
    private val radius = 4 * resources.displayMetrics.density
    private var state: PinState = PinState.EMPTY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowInPixels = 2 * resources.displayMetrics.density
    private val maskFilter = BlurMaskFilter(glowInPixels, BlurMaskFilter.Blur.INNER)
    /**
     * All three colours stay 0, which is fully transparent, when the view is built without
     * attributes.
     */
    private var emptyColor = 0
    private var filledColor = 0
    private var errorColor = 0
    private var isGlow = false

    private val center: Float get() = size / 2f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val typedArray = resources.obtainAttributes(attrs, R.styleable.PinView)
            emptyColor = typedArray.getColor(R.styleable.PinView_pinEmptyColor, ResourcesCompat.getColor(resources, R.color.pinEmptyColor, null))
            filledColor = typedArray.getColor(R.styleable.PinView_pinFilledColor, ResourcesCompat.getColor(resources, R.color.pinSetupColor, null))
            errorColor = typedArray.getColor(R.styleable.PinView_pinErrorColor, ResourcesCompat.getColor(resources, R.color.pinErrorColor, null))
            isGlow = typedArray.getBoolean(R.styleable.PinView_glow, false)
            typedArray.recycle()
        }
        // Software layer so the blur mask filter is drawn
        setLayerType(LAYER_TYPE_SOFTWARE, null)

    }

    fun setState(state: PinState) {
        this.state = state
        invalidate()
    }

    fun wobble(onAnimationEnd: (() -> Unit)? = null) {
        // The view moves between 10 pixels left and 10 pixels right of rest. With REVERSE and one
        // repeat it goes there and back, about 100 ms in all, and the listener fires once after
        // the return pass.
        val wobbleAnim = TranslateAnimation(-10f, 10f, 0f, 0f)
        wobbleAnim.duration = 50
        wobbleAnim.repeatMode = Animation.REVERSE
        wobbleAnim.repeatCount = 1
        wobbleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                onAnimationEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
        startAnimation(wobbleAnim)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A measured 100 x 60 becomes 60 x 60, which puts the centre at 30.
        size = min(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All states share one Paint, so every branch sets maskFilter again; otherwise a blur set
        // for FILLED would carry over into the next state drawn.
        when(state) {
            PinState.EMPTY -> {
                paint.color = emptyColor
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 3f
                paint.maskFilter = null
                // Shrinking by the stroke width keeps the ring inside the filled outline. At
                // density 2 the radius is 8 and the circle 5, so the stroke spans 3.5 to 6.5.
                canvas.drawCircle(center, center, radius - 3f, paint)
            }
            PinState.FILLED -> {
                paint.color = filledColor
                if (isGlow) {
                    paint.style = Paint.Style.FILL_AND_STROKE
                    // The stroke widens the disc by half its width. At density 2 the radius is 8
                    // and the glow 4, so the stroke is 4 wide and the edge reaches 10 pixels,
                    // softened from inside by the blur.
                    paint.strokeWidth = radius - glowInPixels
                    paint.maskFilter = maskFilter
                } else {
                    paint.style = Paint.Style.FILL
                    paint.maskFilter = null
                }
                canvas.drawCircle(center, center, radius, paint)
            }
            PinState.ERROR -> {
                paint.color = errorColor
                paint.style = Paint.Style.FILL
                paint.maskFilter = null
                canvas.drawCircle(center, center, radius, paint)
            }
        }
    }
}
