package com.jalbemex.office.ui.views.video_player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.core.view.updateMargins
import com.google.android.material.chip.Chip
import com.zentarix.sdk.player.vlc.VlcVideoLayout
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.CameraInfo
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.getDrawableCompat
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.getDpf
import com.jalbemex.office.utils.extensions.updateViewVisibility

/**
 * Frames a video player with status chips, a full-screen button, a loading spinner and a zoom
 * readout, where the overlays hide while the video is zoomed.
 */
class DeltaCameraView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Margin configuration for content padding.
     */
    private val contentMargins: Int = getDp(6)

    /**
     * Drawable for the spinner progress bar.
     */
    private val progressBarDrawable = context.getDrawableCompat(R.drawable.spinner_progressbar)

    /**
     * Interface for handling full-screen click events.
     */
    private var fullScreenClickListener: OnFullScreenClick? = null

    /**
     * Initializes the custom view components.
     */
    init {
        // Children are added in this order and FrameLayout draws later children on top, so the
        // player must come first to stay beneath every overlay. The lateinit fields below have no
        // initializers, so assigning them here is not overwritten, and the margin and drawable
        // above are already set.
        initializeVideoPlayer()
        initializeStatusChip()
        initializeConnectionChip()
        initializeFullScreenButton()
        initializeProgressBar()
        initializeScaleTextView()
    }

    /**
     * Interface for handling clicks on the full-screen button.
     */
    fun interface OnFullScreenClick {
        fun onClick()
    }

    /**
     * Video player layout within this custom view.
     */
    private lateinit var videoPlayer: ZentarixPlayerLayout

    /**
     * Mediastream player within this custom view
     */
    val getPlayer: VlcVideoLayout
        get() = videoPlayer.player

    /**
     * Button for toggling full-screen mode.
     */
    private lateinit var fullScreenButton: ImageView

    /**
     * Chip for displaying the camera status.
     */
    private lateinit var statusChip: Chip

    /**
     * Chip for displaying the connection type.
     */
    private lateinit var connectionChip: Chip

    /**
     * Progress bar displayed during loading.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Text view for displaying the scale factor.
     */
    private lateinit var scaleTextView: ScaleTextView

    /**
     * Resets the scale and position of the video player to default values.
     *
     * @return A [Result] indicating success or failure.
     */
    fun returnScaleAndPosition() = runCatching {
        // Any exception from the reset comes back in the Result instead of being thrown to the
        // caller.
        videoPlayer.returnScaleAndPosition(false)
    }

    /**
     * Starts the video playback.
     */
    fun start() {
        videoPlayer.player.startPlayback()
    }

    /**
     * Stops the video playback.
     */
    fun stop() {
        videoPlayer.player.stopPlayback()
    }

    /**
     * Updates the drawable resource for the full-screen button.
     *
     * @param drawable The drawable to set.
     */
    fun setFullscreenIcon(@DrawableRes drawable: Int) {
        fullScreenButton.setImageResource(drawable)
    }

    /**
     * Changes the aspect ratio of the video view.
     *
     * @param ratio The desired aspect ratio index.
     */
    fun changeRatio(ratio: Int) {
        videoPlayer.player.changeRatio(ratio)
    }

    /**
     * Shows or hides the loading indicator.
     *
     * @param load Whether the loading indicator should be visible.
     */
    fun showLoading(load: Boolean) {
        progressBar.updateViewVisibility(load)
    }

    /**
     * Sets the listener for full-screen click events.
     *
     * @param listener The [OnFullScreenClick] listener.
     */
    fun setOnFullScreenClickListener(listener: OnFullScreenClick) {
        fullScreenClickListener = listener
    }

    /**
     * Configures the size and layout of the video rendering.
     *
     * @param width Video width.
     * @param height Video height.
     * @param maxWidth Surface width.
     * @param maxHeight Surface height.
     */
    fun setSize(width: Int, height: Int, maxWidth: Int, maxHeight: Int) {
        videoPlayer.player.setSizes(width, height, maxWidth, maxHeight)
    }

    /**
     * Updates the status and connection type chips with the provided camera information.
     *
     * @param cameraInfo The [CameraInfo] containing the status and connection details.
     */
    fun setCameraInfo(cameraInfo: CameraInfo) {
        statusChip.apply {
            // status, color and value are resource IDs that are resolved here, not literal text or
            // colors.
            text = context.getString(cameraInfo.statusCamera.status)
            setTextColor(context.getColorCompat(cameraInfo.statusCamera.color))
            setChipIconTintResource(cameraInfo.statusCamera.color)
        }

        connectionChip.text = context.getString(cameraInfo.cameraNetworkType.value)
    }

    /**
     * Initializes the video player and adds it to the view.
     */
    private fun initializeVideoPlayer() {
        videoPlayer = ZentarixPlayerLayout(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnScaleListener(::handleOnScale)
        }.also(::addView)
    }

    /**
     * Initializes the progress bar and adds it to the view.
     */
    private fun initializeProgressBar() {
        progressBar = ProgressBar(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            indeterminateDrawable = progressBarDrawable
            isIndeterminate = true
            // Stays hidden until showLoading(true) is called.
            visibility = GONE
        }.also(::addView)
    }

    /**
     * Initializes the connection chip and adds it to the view.
     */
    private fun initializeConnectionChip() {
        connectionChip = createChip().apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END
            ).apply {
                // Placed in the top-right corner, 6dp in from the top and right edges, across from
                // the status chip.
                updateMargins(top = contentMargins, right = contentMargins)
            }
        }.also(::addView)
    }

    /**
     * Initializes the status chip and adds it to the view.
     */
    private fun initializeStatusChip() {
        statusChip = createChip().apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START
            ).apply {
                // Placed in the top-left corner, 6dp in from the top and left edges.
                updateMargins(left = contentMargins, top = contentMargins)
            }
        }.also(::addView)
    }

    /**
     * Initializes the full-screen button and adds it to the view.
     */
    private fun initializeFullScreenButton() {
        fullScreenButton = ImageView(context).apply {
            layoutParams = LayoutParams(
                getDp(35),
                getDp(35),
                Gravity.BOTTOM or Gravity.END
            ).apply {
                // A 35dp square placed 10dp in from the bottom and right edges.
                updateMargins(right = getDp(10), bottom = getDp(10))
            }
            setImageResource(R.drawable.ic_open_fullscreen)
            setOnClickListener {
                // The zoom is reset before the listener runs, so the full-screen handling starts
                // from the default scale and position.
                videoPlayer.returnScaleAndPosition()
                fullScreenClickListener?.onClick()
            }
        }.also(::addView)
    }

    /**
     * Initializes the scale text view and adds it to the view.
     */
    private fun initializeScaleTextView() {
        scaleTextView = ScaleTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL or Gravity.TOP
            ).apply {
                updateMargins(top = contentMargins)
            }
            // Only shown while the player reports a zoom, from handleOnScale.
            visibility = GONE
            textSize = 12f
            setTextColor(Color.WHITE)
        }.also(::addView)
    }

    /**
     * Creates and configures a [Chip] instance.
     *
     * @return A configured [Chip].
     */
    private fun createChip(): Chip {
        // A chip that is not clickable does not consume touches, so they reach the player beneath
        // it.
        return Chip(context).apply {
            isClickable = false
            setChipBackgroundColorResource(R.color.backgroundColorsDark)
            setChipIconResource(R.drawable.ic_dot)
            // The dot icon's tint is replaced per status in setCameraInfo.
            chipIconSize = getDpf(6)
            chipStartPadding = getDpf(8)
            setTextColor(Color.WHITE)
        }
    }

    /**
     * Handles scale events and updates UI visibility accordingly.
     *
     * @param scale The current scale factor.
     */
    private fun handleOnScale(scale: Float) {
        // Toggle visibility of buttons and chips
        fullScreenButton.updateViewVisibility(!videoPlayer.isScale)
        // The chips and button hide while zoomed so they don't cover the enlarged picture, and
        // reappear when the zoom is reset.
        connectionChip.updateViewVisibility(!videoPlayer.isScale)
        statusChip.updateViewVisibility(!videoPlayer.isScale)

        // Show or hide the scale text view and update its factor
        scaleTextView.updateViewVisibility(videoPlayer.isScale)
        // Visibility is driven by isScale, not by the value of scale, so this text is set even
        // while it is hidden.
        scaleTextView.factor = scale

        // Disable touch interception if scaling is active
        this@DeltaCameraView.parent.requestDisallowInterceptTouchEvent(videoPlayer.isScale)
    }
}
