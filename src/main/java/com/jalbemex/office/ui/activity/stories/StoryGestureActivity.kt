/*
 * Base activity for a full-screen story viewer that runs the shared-element open and close
 * transition and a vertical drag-to-dismiss gesture. onCreate sets up window transitions, inflates
 * the binding, reads screen and system-bar sizes, and offsets the header and dimmers. It then
 * loads the story array and start position from the intent. Touches go through onTouchEvent into
 * initializeTouchEvent, which settles finished scrolls, long presses and taps on ACTION_UP and
 * then feeds the GestureDetector, whose listener sets the flags and moves rootView. Subclasses
 * react through the pause, scroll, next and previous callbacks this class calls.
 */
package com.jalbemex.office.ui.activity.stories

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import androidx.appcompat.app.AppCompatActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ActivityStoryBinding
import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.utils.DirectionY
import com.jalbemex.office.utils.FixSimpleGestureListener
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.getDirectionY
import com.jalbemex.office.utils.extensions.getDpf
import com.jalbemex.office.utils.extensions.getNavigationBarHeight
import com.jalbemex.office.utils.extensions.getScreenSize
import com.jalbemex.office.utils.extensions.getStatusBarHeight
import com.jalbemex.office.utils.extensions.normalize

abstract class StoryGestureActivity : AppCompatActivity(),
    StoryActivityStateListener {

    /**
     * Durations of the shared-element enter and return container transforms.
     */
    private val ANIMATION_DURATION_OPEN = 300L
    private val ANIMATION_DURATION_CLOSE = 250L

    /**
     * A percentage: 85 means rootView scale 0.85, the scale at which releasing a drag closes the
     * story.
     */
    private val ROOT_MIN_SCALE = 85f
    /**
     * Largest corner radius rootView reaches while it is dragged away from its resting place.
     */
    private val ROOT_MAX_CORNER = getDpf(30)

    /**
     * Resting y of rootView, captured in initializeScreen; the return animation slides back to it.
     */
    private var defaultYPos: Float = 0f
    /**
     * Shared by all four return-to-default animators, which run side by side.
     */
    private val ANIMATION_DURATION = 250L

    protected lateinit var binding: ActivityStoryBinding

    protected val TAG = "StoryActivity"

    protected lateinit var stories: Array<Story>

    private var screenSize = Point()
    /**
     * x holds the raw x of the last ACTION_DOWN; y holds rootView.y minus raw y, so adding a later
     * raw y keeps the grab point under the finger.
     */
    private var touchPosition = PointF()

    /**
     * Index into stories of the story that opened the screen; 0 when the extra is absent.
     */
    protected var storyPosition: Int = 0
        private set

    private var statusBarHeight = 0
    private var navigationHeight = 0

    private var gestureDetector: GestureDetector? = null

    /**
     * These three flags are set by gestureListener and cleared in initializeTouchEvent when
     * ACTION_UP arrives.
     */
    private var isScrolling = false
    private var isPress = false
    private var isLongPress = false

    /**
     * True only when scaleY equals exactly 85f / 100, that is when the drag has shrunk rootView to
     * its minimum.
     */
    private fun isMaxYPosition() = binding.rootView.scaleY == ROOT_MIN_SCALE / 100


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, because window features such as activity
        // transitions must be requested before content is set.
        initializeWindowSettings()
        super.onCreate(savedInstanceState)

        binding = ActivityStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must precede initializeContentFrameLayout, which reads the bar heights stored here.
        initializeScreen()

        initializeGestureDetector()
        initializeContentFrameLayout()

        // Loads stories before the view reads them; on failure stories stays uninitialized and the
        // next call returns early.
        initializeStoryData()
        initializeViewFromStoryData()

    }

    private fun initializeWindowSettings() {
        // Both transforms target R.id.rootView, so the transitionName set on rootView decides
        // which launching view it morphs from and back into.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())

        window.sharedElementEnterTransition = MaterialContainerTransform().apply {
            addTarget(R.id.rootView)
            scrimColor = Color.TRANSPARENT
            duration = ANIMATION_DURATION_OPEN
        }

        window.sharedElementReturnTransition = MaterialContainerTransform().apply {
            addTarget(R.id.rootView)
            scrimColor = Color.TRANSPARENT
            duration = ANIMATION_DURATION_CLOSE
        }

        window.allowEnterTransitionOverlap = true
        window.allowReturnTransitionOverlap = true

        // Lets the window draw behind the status and navigation bars, which is why the header and
        // dimmers get bar-sized margins below.
        window.setFlags(
            FLAG_LAYOUT_NO_LIMITS,
            FLAG_LAYOUT_NO_LIMITS
        )
    }

    private fun initializeScreen() {
        binding.root.background.alpha = 255

        defaultYPos = binding.rootView.y
        screenSize = getScreenSize(applicationContext)
        statusBarHeight = getStatusBarHeight(applicationContext)
        navigationHeight = getNavigationBarHeight(applicationContext)
    }


    private fun initializeStoryData() {
        try {
            // The !! throws when the extra is missing and the cast throws for a non-Story element;
            // either case ends in the error alert.
            stories = intent.getParcelableArrayExtra(STORY_ARRAY_EXTRA)!!.toList()
                .map { it as Story }.toTypedArray()

            storyPosition = intent.getIntExtra(STORY_POSITION_EXTRA, 0)
        } catch (e: Throwable) {
            showErrorContentAlert()
        }
    }

    private fun initializeViewFromStoryData() {
        // Stories are missing when the extras could not be read; the error alert closes the screen
        if (!::stories.isInitialized) return
        // Shared-element transitions pair views by transitionName, so this id string must equal
        // the name on the view that launched the screen.
        setTransitionName(stories[storyPosition].id.toString())
    }

    private fun initializeContentFrameLayout() {
        binding.contentFrameLayout.clipToPadding = false

        // The header moves down below the status bar, while the top and bottom dimmers use
        // negative margins to reach under the bars.
        binding.headerLayout.apply {
            val margin = this.layoutParams as MarginLayoutParams
            margin.setMargins(0, statusBarHeight, 0, 0)
            layoutParams = margin
        }

        binding.topDimmerView.apply {
            val margin = this.layoutParams as MarginLayoutParams
            margin.setMargins(0, -statusBarHeight, 0, 0)
            layoutParams = margin
        }

        binding.bottomDimmerView.apply {
            val margin = this.layoutParams as MarginLayoutParams
            margin.setMargins(0, 0, 0, -getNavigationBarHeight(this@StoryGestureActivity))
            layoutParams = margin
        }
    }


    private fun initializeGestureDetector() {
        gestureDetector = GestureDetector(this, gestureListener)
    }

    private fun initializeTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        // Multi-touch events bypass the gesture logic entirely.
        if (event.pointerCount > 1) return super.onTouchEvent(event)

        val isScrollingEnd = event.actionMasked == ACTION_UP && isScrolling
        val isLongPressEnd = event.actionMasked == ACTION_UP && isLongPress
        // A plain tap: a press ended with no long press and no scroll. A scroll and a long press
        // can both end on the same ACTION_UP, and then both blocks run.
        val isClick = event.actionMasked == ACTION_UP && isPress && !isLongPress && !isScrolling

        if (isScrollingEnd) {
            setScrolling(false)
            isPress = false
            handleActionUp()
        }

        if (isLongPressEnd) {
            isLongPress = false
            isPress = false
            onPauseChange(false)
        }

        if (isClick) {
            isPress = false
            handleScreenClick()
        }

        // The detector sees the event only after the flags are settled, and false is returned if
        // it is null.
        return gestureDetector?.onTouchEvent(event) ?: false
    }


    protected fun setTransitionName(name: String) {
        binding.rootView.transitionName = name
    }

    protected fun closeStory() {
        // Guards against a late alert confirmation arriving after the activity is gone.
        if (isDestroyed) return
        finishAfterTransition()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean = initializeTouchEvent(event)

    private fun showErrorContentAlert() {
        alert(
            title = getString(R.string.warning),
            message = getString(R.string.story_content_error),
            buttonText = getString(R.string.ok),
            confirmAction = { closeStory() }
        )
    }


    private val gestureListener = object : FixSimpleGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            event: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            return if (event == null) {
                false
            } else {
                // Called on every scroll step, so onScrollChange(true) fires repeatedly during a
                // drag.
                setScrolling(true)
                when (event.actionMasked) {
                    ACTION_MOVE -> {
                        handleActionMove(event)
                        true
                    }
                    else -> false
                }
            }
        }

        override fun onDown(event: MotionEvent): Boolean {
            isPress = true
            handleActionDown(event)
            // Returning true keeps the detector delivering the scroll and long-press callbacks for
            // this gesture.
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            isLongPress = true
            onPauseChange(true)
        }
    }

    private fun setScrolling(value: Boolean) {
        // The listener is notified before the flag is stored.
        onScrollChange(value)
        isScrolling = value
    }

    private fun animateRootAlphaWhenYPositionChange(y: Float) {
        val yPos = when (getDirectionY(y)) {
            DirectionY.TOP -> y.normalize(screenSize.y / 2f, 0f, 10f, 100f)
            DirectionY.BOTTOM -> y.normalize(-screenSize.y / 2f, 0f, 10f, 100f)
        }

        // Example: yPos 40 gives alphaValue 153, so the background alpha becomes 102. yPos 100
        // gives 0, which the check below skips.
        val alphaValue = ((100 - yPos) / 100) * 255
        if (alphaValue < 255) {
            binding.root.background.alpha = 255 - alphaValue.toInt()
        }
    }

    private fun animateRootScaleWhenYPositionChange(y: Float) {
        binding.rootView.apply {
            val yPos = when (getDirectionY(y)) {
                // The named arguments pair half the screen height with ROOT_MIN_SCALE and the bar
                // height plus 24dp with 100. The BOTTOM branch mirrors this with negated bounds.
                DirectionY.TOP -> y.normalize(
                    max = screenSize.y / 2f,
                    min = statusBarHeight + getDpf(24),
                    maxNormalize = ROOT_MIN_SCALE,
                    minNormalize = 100f
                )
                DirectionY.BOTTOM -> y.normalize(
                    max = -(screenSize.y / 2f),
                    min = -(navigationHeight + getDpf(24)),
                    maxNormalize = ROOT_MIN_SCALE,
                    minNormalize = 100f
                )
            }

            // Converts the percentage to a scale. Example: 85 becomes 0.85, which makes
            // isMaxYPosition true.
            val normalizeValue = yPos / 100
            scaleX = normalizeValue
            scaleY = normalizeValue
        }
    }

    private fun animateRootCornerRadiusWhenYPositionChange(y: Float) {
        val yPos = when (getDirectionY(y)) {
            // The radius is derived from y within the bar height plus 30dp, across 0 to
            // ROOT_MAX_CORNER.
            DirectionY.TOP -> y.normalize(0f, statusBarHeight + getDpf(30), 0f, ROOT_MAX_CORNER)
            DirectionY.BOTTOM -> y.normalize(0f, -(navigationHeight + getDpf(30)), 0f, ROOT_MAX_CORNER)
        }

        binding.rootView.radius = yPos
    }

    private fun animateReturnRootToDefaultAlpha() {
        // Fades the background from its current alpha back to fully opaque.
        ValueAnimator.ofInt(binding.root.background.alpha, 255).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                binding.root.background.alpha = animation.animatedValue as Int
            }
        }.start()
    }

    private fun animateReturnRootToDefaultRadius() {
        ValueAnimator.ofFloat(binding.rootView.radius, 0f).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                binding.rootView.radius = animation.animatedValue as Float
            }
        }.start()
    }

    private fun animateReturnRootToDefaultYPosition() {
        ValueAnimator.ofFloat(binding.rootView.y, defaultYPos).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                binding.rootView.y = animation.animatedValue as Float
            }
        }.start()
    }

    private fun animateReturnRootToDefaultScale() {
        // Starts from scaleY and writes the same value to both axes, since the drag always scales
        // them equally.
        ValueAnimator.ofFloat(binding.rootView.scaleY, 1f).apply {
            duration = ANIMATION_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                binding.rootView.scaleY = animation.animatedValue as Float
                binding.rootView.scaleX = animation.animatedValue as Float
            }
        }.start()
    }

    private fun handleScreenClick() {
        // Example: with screen width 1080, a tap at x 540 or more goes to the next story, and
        // smaller x goes to the previous one.
        if (touchPosition.x >= screenSize.x / 2) onNextClick()
        else onPreviousClick()
    }

    private fun handleActionDown(event: MotionEvent) {
        // Stores the grab offset used by handleActionMove.
        touchPosition = PointF(event.rawX, binding.rootView.y - event.rawY)
    }

    private fun handleActionUp() {
        if (isMaxYPosition()) {
            // Bakes the shrunken scale into layout size before finishAfterTransition, so the
            // return transform starts from the bounds the user sees.
            calculateNewSizeWithScaleFactor()

            closeStory()
        }
        else {
            animateReturnRootToDefaultYPosition()
            animateReturnRootToDefaultScale()
            animateReturnRootToDefaultRadius()
            animateReturnRootToDefaultAlpha()
        }
    }

    private fun handleActionMove(event: MotionEvent) {
        // Alpha, scale and radius are all derived from the same target y before rootView is moved.
        val y = event.rawY + touchPosition.y

        animateRootAlphaWhenYPositionChange(y)
        animateRootScaleWhenYPositionChange(y)
        animateRootCornerRadiusWhenYPositionChange(y)

        binding.rootView.y = y
    }

    /**
     * Moves the element at position to the front. Example: [A, B, C] with position 2 gives [C, A,
     * B]. An out-of-range position throws.
     */
    private fun swapStoryArray(array: Array<Story>, position: Int): Array<Story> {
        val root = array.toMutableList()

        val temp = root[position]
        root.remove(temp)
        root.add(0, temp)

        return root.toTypedArray()
    }


    private fun calculateNewSizeWithScaleFactor() {
        val currentHeight = binding.rootView.measuredHeight.toFloat()
        val currentWidth = binding.rootView.measuredWidth.toFloat()

        val newLayoutParams = binding.rootView.layoutParams.apply {
            // Example: measured height 1000 at scaleY 0.85 becomes a 850-pixel layout height, then
            // the scale resets to 1.
            height = (currentHeight * binding.rootView.scaleY).toInt()
            width = (currentWidth * binding.rootView.scaleX).toInt()
        }

        binding.rootView.layoutParams = newLayoutParams

        binding.rootView.scaleY = 1f
        binding.rootView.scaleX = 1f

    }

    companion object {
        /**
         * Intent extra keys: a Parcelable array of Story and the Int start index.
         */
        const val STORY_ARRAY_EXTRA = "stories"
        const val STORY_POSITION_EXTRA = "story_position"
    }

}
