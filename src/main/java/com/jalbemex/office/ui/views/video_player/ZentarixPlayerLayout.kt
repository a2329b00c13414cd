/*
 * Hosts a full-size VlcVideoLayout child and zooms and pans it by changing that child's scale,
 * pivot and translation. Every touch event is fed to a ScaleGestureDetector and a GestureDetector.
 * The first drives pinch zoom around the fingers' focus; the second handles double tap zoom or
 * reset and one-finger drags while zoomed. On release the player is animated back so that its
 * scaled image again covers contentRect, which is recomputed on each layout. Every change of
 * scaleFactor is passed to the registered OnPlayerScale listener.
 */
package com.jalbemex.office.ui.views.video_player

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.zentarix.sdk.player.vlc.VlcVideoLayout
import com.jalbemex.office.utils.FixSimpleGestureListener
import com.jalbemex.office.utils.extensions.animateWithDetach
import com.jalbemex.office.utils.extensions.getCenter

class ZentarixPlayerLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), ScaleGestureDetector.OnScaleGestureListener {

    lateinit var player: VlcVideoLayout
        private set
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var scrollGestureDetector: GestureDetector
    private var onScaleListener: OnPlayerScale? = null
    /**
     * Screen rect the scaled player must keep covering. It is set in onLayout and must exist
     * before any gesture reaches getContentViewTranslation.
     */
    private lateinit var contentRect: Rect
    /**
     * True only while returnToDefaultRectPosition runs its snap-back animation. During that time
     * returnScaleAndPosition does nothing.
     */
    private var isAnimate = false

    var scaleFactor = DEFAULT_SCALE
        /**
         * The listener fires on every assignment, including each frame of an animated scale, so it
         * also sees the values in between.
         */
        private set(value) {
            field = value
            field.let { onScaleListener?.onScale(it) }
        }

    //Work with touch events
    private var touchPoint = PointF()
    private var isMove = false

    init {
        initializePlayerView()
        initializeGestureDetector()
    }

    /**
     * Exact comparison with 1f, so any value in the middle of an animation, for example 1.01,
     * still counts as zoomed.
     */
    val isScale: Boolean
        get() = scaleFactor != DEFAULT_SCALE

    /**
     * OnPlayerScale функция колбека
     */
    fun setOnScaleListener(listener: OnPlayerScale) {
        onScaleListener = listener
    }

    /**
     * Метод для быстрого возвращения на изначальное положение или отмены зума
     */
    fun returnScaleAndPosition(animate: Boolean = true) {
        if (isAnimate) return
        // Pivot and scale animate at the same time over 150 ms. The translation is not reset here;
        // handleOnScale corrects it on every scale step.
        fakePivotTo(getCenter().x, getCenter().y, animate)
        fakeScaleTo(DEFAULT_SCALE, animate)
    }

    private fun initializePlayerView() {
        player = VlcVideoLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(player)
    }

    private fun initializeGestureDetector() {
        scaleGestureDetector = ScaleGestureDetector(context, this)
        scrollGestureDetector = GestureDetector(context, getGestureDetectorListener())
    }

    //filling the field contentRect with the coordinates of the visible area of the zoomed video player
    private fun initializeContentRect() {
        // Starts from this layout's screen position plus the player's offset inside it. Only the
        // left and top are clamped at 0; right and bottom use the unclamped position plus the
        // unscaled player size.
        val location = IntArray(2)
        getLocationOnScreen(location)
        location[0] += player.left
        location[1] += player.top
        contentRect = Rect(
            location[0].coerceAtLeast(0),
            location[1].coerceAtLeast(0),
            location[0] + player.width,
            location[1] + player.height,
        )
    }

    /**
     * Меняет пивоты у плеера, если animate=true, то проигрывает анимацию, иначе меняет сразу
     */
    private fun fakePivotTo(toX: Float, toY: Float, animate: Boolean = true) {
        if (!animate) {
            player.pivotX = toX
            player.pivotY = toY
            return
        }

        val interpolator = FastOutSlowInInterpolator()

        val animatorX: ValueAnimator =
            ValueAnimator.ofFloat(player.pivotX, toX).apply {
                duration = 150
                this.interpolator = interpolator
            }
        animatorX.addUpdateListener { player.pivotX = it.animatedValue as Float }

        val animatorY: ValueAnimator =
            ValueAnimator.ofFloat(player.pivotY, toY).apply {
                duration = 150
                this.interpolator = interpolator
            }
        animatorY.addUpdateListener { player.pivotY = it.animatedValue as Float }

        AnimatorSet().apply {
            playTogether(animatorX, animatorY)
            start()
        }
    }

    /**
     * Меняет scaleFactor у плеера, если animate=true, то проигрывает анимацию, иначе меняет сразу
     */
    private fun fakeScaleTo(to: Float, animate: Boolean = true) {
        // Without animation, the value is applied and the player rescaled only when it actually
        // changes.
        if (!animate) {
            if (scaleFactor != to) {
                scaleFactor = to
                handleOnScale()
            }
            return
        }

        val interpolator = FastOutSlowInInterpolator()

        if (scaleFactor == to) return
        val animator: ValueAnimator =
            ValueAnimator.ofFloat(scaleFactor, to).apply {
                duration = 150
                this.interpolator = interpolator
            }
        animator.addUpdateListener {
            // Each frame rescales the player and pulls it back inside contentRect, so the image
            // never leaves the visible area during the animation.
            scaleFactor = it.animatedValue as Float
            handleOnScale()
        }
        animator.start()
    }

    /**
     * Returns the shift that would bring the scaled player's edges back to contentRect's edges. If
     * the left edge sits inside the rect, the player is moved left by the gap. Otherwise, if the
     * right edge falls short, it is moved right. For example, with rect 0..1000, width 1000 and
     * scale 2, a left at 100 gives -100, and a left at -1200 ends at 800 and gives +200. The
     * vertical axis follows the same rule.
     */
    private fun getContentViewTranslation(): PointF {
        val location = IntArray(2)
        player.getLocationOnScreen(location)
        val translationX: Float
        translationX = if (location[0] > contentRect.left) {
            (contentRect.left - location[0]).toFloat()
        } else if (location[0] + player.width * player.scaleX < contentRect.right) {
            contentRect.right - (location[0] + player.width * player.scaleX)
        } else 0f

        val translationY: Float
        translationY = if (location[1] > contentRect.top) {
            (contentRect.top - location[1]).toFloat()
        } else if (location[1] + player.height * player.scaleY < contentRect.bottom) {
            contentRect.bottom - (location[1] + player.height * player.scaleY)
        } else 0f

        return PointF(translationX, translationY)
    }

    private fun returnToDefaultRectPosition() {
        // Nothing animates when the player already fits, so isAnimate stays false.
        getContentViewTranslation().takeIf { it != PointF(0f, 0f) }?.let {
            player.animateWithDetach()
                .translationXBy(it.x)
                .translationYBy(it.y)
                .setDuration(150)
                .withStartAction {
                    isAnimate = true
                }
                .withEndAction {
                    isAnimate = false
                }
                .start()
        }
    }

    private fun scalePlayer(scaleFactor: Float) {
        player.scaleX = scaleFactor
        player.scaleY = scaleFactor
    }

    private fun resetTouchPoint() {
        touchPoint = PointF()
        isMove = false
    }

    /**
     * Когда scaleFactor изменился, масштабируем плеер и возвращаем его в границы видимой области
     */
    private fun handleOnScale() {
        scalePlayer(scaleFactor)
        getContentViewTranslation().apply {
            player.translationX += x
            player.translationY += y
        }
    }

    /**
     * Если пользователь нажал на видео, то сохраняем координаты
     */
    private fun handleOnDown(event: MotionEvent) {
        with(event) {
            touchPoint = PointF(x, y)
        }
    }

    /**
     * Если пальцев было 2 и один поднялся то перезаписываем координаты с точки, которая еще нажата
     */
    private fun handleOnPointUp(event: MotionEvent) {
        // Reads pointer index 1, the finger still down after the first one lifted. If that index
        // is unavailable the exception is swallowed and touchPoint keeps its old value.
        runCatching {
            touchPoint.x = event.getX(1)
            touchPoint.y = event.getY(1)
        }
    }

    /**
     * При двойном тапе по видео если до этого зума не было, то плавно увеличииваем видео в точке нажатия
     * На зуме уже при двойном тапе простто возвращаем на изначальное состояние
     */
    private fun handleDoubleTap(event: MotionEvent) {
        // At scale 1 the pivot formula reduces to the tap position minus the current translation.
        // This is the content point under the finger, and the 2.5x zoom grows from it.
        if (isScale) returnScaleAndPosition()
        else {
            val pivot = PointF(
                (event.x - player.translationX + player.pivotX * (scaleFactor - DEFAULT_SCALE)) / scaleFactor,
                (event.y - player.translationY + player.pivotY * (scaleFactor - DEFAULT_SCALE)) / scaleFactor,
            )
            fakePivotTo(pivot.x, pivot.y)
            fakeScaleTo(2.5f)
        }
    }

    /**
     * Если уже есть зум, то меняем трансляцию так как двигается палец
     */
    private fun handleMove(event: MotionEvent) {

        // Panning is allowed only while zoomed.
        if (!isScale) return

        // With several fingers down, touchPoint is moved to the current position so the delta
        // below is zero. Multi-touch therefore scales without panning.
        if (event.pointerCount > 1) {
            touchPoint.x = event.x
            touchPoint.y = event.y
        }

        isMove = true
        player.apply {
            translationX += (event.x - touchPoint.x)
            translationY += (event.y - touchPoint.y)
        }
        touchPoint.x = event.x
        touchPoint.y = event.y
    }


    //События тача
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // On API 23 and lower no gesture handling runs, and the default FrameLayout behaviour
        // applies.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return super.onTouchEvent(event)

        event ?: return false
        with(scaleGestureDetector) {
            onTouchEvent(event)
        }
        with(scrollGestureDetector) {
            onTouchEvent(event)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the parent from taking over the gesture while a touch is in progress.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // A plain tap without movement or zoom returns false so the event stays
                // unconsumed. After a drag or while zoomed, the player is snapped back into
                // contentRect.
                if (isMove || isScale) {
                    resetTouchPoint()
                    returnToDefaultRectPosition()
                } else return false
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Only the lifting of pointer 0 needs handling, because handleMove tracks the
                // event's first pointer.
                if (event.actionIndex == 0) handleOnPointUp(event)
            }
        }
        return true
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed after every layout so the bounds follow any size or position change.
        initializeContentRect()
    }


    /**
     * В начале масштабирования переносим пивот в точку фокуса, не сдвигая изображение
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Solves screen = translation + pivot·(1 - s) + u·s for u, giving the content point under
        // the focus. The translation is then shifted by (old pivot - new pivot)·(s - 1) so that
        // moving the pivot leaves the image still. At s = 1 the shift is zero.
        val pivot = PointF(
            (detector.focusX - player.translationX + player.pivotX * (scaleFactor - DEFAULT_SCALE)) / scaleFactor,
            (detector.focusY - player.translationY + player.pivotY * (scaleFactor - DEFAULT_SCALE)) / scaleFactor,
        )
        player.apply {
            translationX -= (pivotX - pivot.x) * (scaleFactor - DEFAULT_SCALE)
            translationY -= (pivotY - pivot.y) * (scaleFactor - DEFAULT_SCALE)
            pivotX = pivot.x
            pivotY = pivot.y
        }
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The pinch result is clamped between 1 and 5.
        scaleFactor = (scaleFactor * detector.scaleFactor).coerceIn(DEFAULT_SCALE, MAX_SCALE)
        handleOnScale()
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // A pinch that ends below 1.2, for example at 1.1, resets to scale 1 with the pivot at the
        // center.
        if (scaleFactor < MIN_SCALE) returnScaleAndPosition()
    }

    /**
     * Слушатель жестов: нажатие, двойной тап и перемещение
     */
    private fun getGestureDetectorListener(): FixSimpleGestureListener {
        return object : FixSimpleGestureListener() {

            override fun onDown(event: MotionEvent): Boolean {
                handleOnDown(event)
                return true
            }

            override fun onDoubleTap(event: MotionEvent): Boolean {
                handleDoubleTap(event)
                return super.onDoubleTap(event)
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                // Only MOVE events pan; any other action leaves the scroll unconsumed.
                if (e2 == null) return false
                if (e2.actionMasked == MotionEvent.ACTION_MOVE) {
                    handleMove(e2)
                    return true
                }
                return false
            }

        }
    }

    companion object {
        /**
         * Snap-back threshold for a finished pinch, not the lower clamp, which is DEFAULT_SCALE.
         */
        const val MIN_SCALE = 1.2f
        const val MAX_SCALE = 5f
        const val DEFAULT_SCALE = 1f
    }
}
