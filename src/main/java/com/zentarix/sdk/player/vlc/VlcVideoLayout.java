/*
 * A RelativeLayout that inflates a player layout holding either a SurfaceView or a TextureView,
 * hands that view to LibVLC through VideoLayoutFacade, and sizes it to the video. LibVLC reports
 * frame size, visible size and sample aspect ratio through onNewVideoLayout. relayoutSurface
 * combines those values with the chosen ratio mode and the available bounds to size the frame
 * container and the surface view, then notifies the listener. setPlayer must be called before
 * startPlayback, stopPlayback or any relayout once the video size is known, because getMediaPlayer
 * throws otherwise.
 */
package com.zentarix.sdk.player.vlc;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zentarix.sdk.player.IVideoLayout;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

public class VlcVideoLayout extends RelativeLayout implements IVideoLayout, IVLCVout.OnNewVideoLayoutListener {

    /**
     * Sentinel for videoFrameBottomPadding before a video layout has measured it.
     */
    private static final int UNDEFINED = -1;

    private MediaPlayer player;
    /**
     * Last values from onNewVideoLayout, or from presetSizes, which sets the visible size equal to
     * the full size and a 1:1 sample ratio.
     */
    private int videoWidth, videoHeight, videoVisibleWidth, videoVisibleHeight, sarNum, sarDen;
    /**
     * Area the video is fitted into: the frame's layout size in framed mode, else the display
     * size; 0 means recompute on the next relayout.
     */
    private int boundsWidth, boundsHeight;
    private boolean gotLayoutSizes = false;
    private boolean hasZoom = false;
    /**
     * Cached display aspect ratio; -1 means not yet computed for the current ratio mode and video.
     */
    private double aspectRatio = -1;
    private boolean mPlaybackStarted;

    private VideoLayoutFacade videoLayoutFacade;

    private ISurfaceReadyListener surfaceReadyListener;
    private ISurfaceLayoutChangedListener surfaceLayoutChangedListener;
    /**
     * Measured from the first video layout and kept until resetVideoBottomPadding.
     */
    private int videoFrameBottomPadding = UNDEFINED;

    /**
     * One of the SURFACE_* constants; best fit by default.
     */
    private int ratio;
    private ViewGroup playerLayout;
    private FrameLayout frame;
    /**
     * When true, bounds come from the frame's layout size instead of the display.
     */
    private boolean currentFramedMode;

    public VlcVideoLayout(Context context) {
        super(context);
        init(context, LayoutType.SURFACE);
    }

    public VlcVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, LayoutType.SURFACE);
    }

    public VlcVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, LayoutType.SURFACE);
    }

    public VlcVideoLayout(Context context, LayoutType layoutType) {
        super(context);
        init(context, layoutType);
    }

    /**
     * Inflates the layout variant matching layoutType into this view; the facade then finds the
     * surface view inside it and throws if it is missing.
     */
    private void init(Context context, LayoutType layoutType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(layoutType == LayoutType.SURFACE ? R.layout.zentarix_sdk_vlc_player_layout_surface : R.layout.zentarix_sdk_vlc_player_layout_texture, this, true);

        ratio = SURFACE_BEST_FIT;
        currentFramedMode = false;
        playerLayout = findViewById(R.id.zentarixPlayerSdkLayout);
        frame = findViewById(R.id.zentarixPlayerSdkSurfaceLayout);
        videoLayoutFacade = new VideoLayoutFacade(rootView, layoutType);
    }

    /**
     * Enables or disables framed mode
     */
    public void setFramedMode(boolean isFramedMode) {
        // Takes effect at the next bounds update, which happens only while boundsWidth is 0, that
        // is, initially or after reset.
        currentFramedMode = isFramedMode;
    }


    void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    private MediaPlayer getMediaPlayer() {
        if (player == null) {
            throw new IllegalStateException("Player must be initialized.");
        }
        return player;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoBottomPadding() {
        // Reports 0 until the first video layout has measured the padding.
        return videoFrameBottomPadding == UNDEFINED ? 0 : videoFrameBottomPadding;
    }

    @Override
    public float getNumDenRatio() {
        // Sample aspect ratio as a float, e.g. sarNum 4 and sarDen 3 give about 1.33.
        return ((float) sarNum) / sarDen;
    }

    @Override
    public Point getBounds() {
        // Returns whatever width and height the frame's layout params hold, last written by
        // setSizes.
        ViewGroup.LayoutParams lp = frame.getLayoutParams();
        return new Point(lp.width, lp.height);
    }

    @Override
    public void updateCurrentZoom(boolean hasZoom) {
        // While true, onNewVideoLayout keeps the cached aspect ratio instead of clearing it.
        this.hasZoom = hasZoom;
    }

    /**
     * In framed mode, uses the frame's layout-param size if both sides are positive; otherwise it
     * clears framed mode and falls through to the default display size in pixels.
     */
    private void updateBounds() {
        if(currentFramedMode) {
            ViewGroup.LayoutParams lp = frame.getLayoutParams();
            if (lp.width * lp.height != 0 && lp.width > 0 && lp.height > 0) {
                boundsWidth = lp.width;
                boundsHeight = lp.height;
            } else {
                currentFramedMode = false;
            }
        }
        if (!currentFramedMode) {
            Point sz = new Point();
            WindowManager wm = (WindowManager) frame.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(sz);
            boundsWidth = sz.x;
            boundsHeight = sz.y;
        }
    }


    @Override
    public void changeRatio(@SurfaceLayout int newRatio) {
        // The same ratio does nothing; a new one clears the cached aspect ratio so that it is
        // recomputed for the new mode during relayout.
        if (newRatio != ratio) {
            ratio = newRatio;
            resetAspectRatio();
            relayoutSurface();
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Relayout only when this view's own position or size changed.
        if (changed) {
            relayoutSurface();
        }
    }


    private boolean isAspectRatioCalculated() {
        return aspectRatio != -1;
    }

    /**
     * visibleWidth arrives already scaled by the sample ratio. For the fit, fill and original
     * modes the ratio is that width over the visible height, e.g. 1440x1080 with SAR 4:3 gives
     * 1920/1080 ≈ 1.78. The 16:9 and 4:3 modes use fixed values, and an unknown mode leaves
     * aspectRatio at -1.
     */
    private void calculateAspectRatio(double visibleWidth) {
        switch (ratio) {
            case SURFACE_BEST_FIT:
            case SURFACE_FIT_HORIZONTAL:
            case SURFACE_FIT_VERTICAL:
            case SURFACE_FILL:
            case SURFACE_ORIGINAL:
                if (sarDen == sarNum) {
                    /* No indication about the density, assuming 1:1 */
                    visibleWidth = videoVisibleWidth;
                    aspectRatio = visibleWidth / videoVisibleHeight;
                } else {
                    /* Use the specified aspect ratio */
                    aspectRatio = visibleWidth / videoVisibleHeight;
                }
                break;
            case SURFACE_16_9:
                aspectRatio = 16.0 / 9.0;
                break;
            case SURFACE_4_3:
                aspectRatio = 4.0 / 3.0;
                break;
            default:
                break;
        }
    }

    private void resetAspectRatio() {
        aspectRatio = -1;
    }

    @Override
    public void relayoutSurface() {
        // Bounds are measured lazily, only while unset.
        if(boundsWidth == 0) {
            updateBounds();
        }
        // There is nothing to fit until the video size is known from onNewVideoLayout or
        // presetSizes.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        IVLCVout vlc = getMediaPlayer().getVLCVout();
        if (vlc != null) {
            // Passes the bounds to LibVLC's video output as its window size.
            vlc.setWindowSize(boundsWidth, boundsHeight);
        }

        double displayWidth = playerLayout.getWidth(), displayHeight = playerLayout.getHeight();
        boolean portrait = frame.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Outside framed mode, if the display-size bounds disagree with the current orientation,
        // swapped bounds replace the layout's own size. For example, bounds of 1920x1080 in
        // portrait give 1080 wide and 1920 high.
        if (!currentFramedMode
                && ((boundsWidth > boundsHeight && portrait)
                || (boundsWidth < boundsHeight && !portrait))) {
            displayWidth = boundsHeight;
            displayHeight = boundsWidth;
        }

        // A zero width or height leaves all sizes untouched.
        if (displayWidth * displayHeight == 0) {
            return;
        }

        double visibleWidth = videoVisibleWidth;
        double videoWidthTransformed;
        // Visible width converted to square pixels, e.g. 720 wide with SAR 32:27 becomes about
        // 853.3.
        if (sarDen == sarNum) {
            videoWidthTransformed = videoVisibleWidth;
        } else {
            videoWidthTransformed = (double) videoVisibleWidth * sarNum / sarDen;
        }

        double screenAR = displayWidth / displayHeight;

        // Computed once and cached until reset, changeRatio, or a new video layout without zoom
        // clears it.
        if (!isAspectRatioCalculated()) {
            calculateAspectRatio(videoWidthTransformed);
        }
        /* compute the display aspect ratio */
        double displayAspectRatio = screenAR;

        // Each mode reshapes the display size to the aspect ratio. Best fit shrinks whichever side
        // overflows, e.g. a 1080x1920 area with ratio 1.78 gets height 1080/1.78 ≈ 607.5.
        // SURFACE_FILL has no case and keeps the whole area, and SURFACE_ORIGINAL uses the video's
        // own visible size.
        switch (ratio) {
            case SURFACE_BEST_FIT:
                if (screenAR < aspectRatio)
                    displayHeight = displayWidth / aspectRatio;
                else
                    displayWidth = displayHeight * aspectRatio;
                break;
            case SURFACE_FIT_HORIZONTAL:
                displayHeight = displayWidth / aspectRatio;
                break;
            case SURFACE_FIT_VERTICAL:
                displayWidth = displayHeight * aspectRatio;
                break;
            case SURFACE_16_9:
            case SURFACE_4_3:
                if (displayAspectRatio < aspectRatio)
                    displayHeight = displayWidth / aspectRatio;
                else
                    displayWidth = displayHeight * aspectRatio;
                break;
            case SURFACE_ORIGINAL:
                displayHeight = videoVisibleHeight;
                displayWidth = videoWidthTransformed;
                break;
        }


        // The full video size scales by the same factor as its visible part and is rounded up,
        // while the frame is rounded down. For example, a 1920x1088 video with 1080 visible lines,
        // shown at 1080x607.5, gives a surface of 1080x612 and a frame of 1080x607.
        int newFrameWidth = (int) Math.ceil(videoWidth * displayWidth / visibleWidth);
        int newFrameHeight = (int) Math.ceil(videoHeight * displayHeight / videoVisibleHeight);
        int newWidth = (int) Math.floor(displayWidth);
        int newHeight = (int) Math.floor(displayHeight);
        setSizes(newWidth, newHeight, newFrameWidth, newFrameHeight);
        // Layout params were changed in place, so both views need requestLayout for the new sizes
        // to apply.
        frame.requestLayout();
        frame.invalidate();
        videoLayoutFacade.getSurface().requestLayout();
        videoLayoutFacade.getSurface().invalidate();
        if (surfaceLayoutChangedListener != null)
        {
            surfaceLayoutChangedListener.onSurfaceLayoutChanged(this, newWidth, newHeight, newFrameWidth, newFrameHeight);
        }
    }

    @Override
    public void setSizes(int newWidth, int newHeight, int newFrameWidth, int newFrameHeight) {
        // Only mutates the existing layout params; the caller must request layout afterwards, as
        // relayoutSurface does.
        ViewGroup.LayoutParams lp = videoLayoutFacade.getSurface().getLayoutParams();
        lp.width = newFrameWidth;
        lp.height = newFrameHeight;

        lp = frame.getLayoutParams();
        lp.width = newWidth;
        lp.height = newHeight;
    }


    @Override
    public void presetSizes(int width, int height) {
        // Seeds a fully visible, square-pixel video size so the surface can be laid out before
        // LibVLC reports one. The reset afterwards clears bounds, the cached ratio and
        // gotLayoutSizes.
        videoWidth = width;
        videoHeight = height;
        videoVisibleWidth = width;
        videoVisibleHeight = height;
        sarNum = 1;
        sarDen = 1;
        relayoutSurface();
        reset();
    }

    @Override
    public void reset() {
        // Zeroed bounds make the next relayoutSurface call updateBounds again.
        boundsWidth = 0;
        boundsHeight = 0;
        gotLayoutSizes = false;
        resetAspectRatio();
    }

    @Override
    public void resetVideoBottomPadding() {
        videoFrameBottomPadding = UNDEFINED;
    }

    @Override
    public void startPlayback() {
        // Repeated calls return early, so views are not attached twice.
        if (mPlaybackStarted) {
            return;
        }

        reset();

        mPlaybackStarted = true;
        IVLCVout vout = getMediaPlayer().getVLCVout();
        // The output is detached before being pointed at the view, then this layout is attached,
        // possibly only later, once a TextureView's surface exists.
        vout.detachViews();
        videoLayoutFacade.setVideoView(vout);
        videoLayoutFacade.assignAsVideoView(vout, this);
        playerLayout.setKeepScreenOn(true);
        relayoutSurface();
    }


    @Override
    public void stopPlayback() {
        if (!mPlaybackStarted) {
            return;
        }

        // Checked before detaching, so only a playing player is paused; one that is not playing is
        // left as it is.
        boolean wasStopped = !getMediaPlayer().isPlaying();

        mPlaybackStarted = false;
        getMediaPlayer().getVLCVout().detachViews();

        if (!wasStopped) {
            // pause instead of stop
            getMediaPlayer().pause();
        }

        playerLayout.setKeepScreenOn(false);
    }


    @Override
    public void setSurfaceReadyListener(ISurfaceReadyListener recipient) {
        surfaceReadyListener = recipient;
    }

    @Override
    public void setSurfaceLayoutChangedListener(ISurfaceLayoutChangedListener recipient) {
        surfaceLayoutChangedListener = recipient;
    }

    @Override
    public boolean gotLayoutSizes() {
        return gotLayoutSizes;
    }

    @Override
    public void restartPlayback() {
        // Stopping first clears the started flag, so startPlayback really re-attaches the views.
        stopPlayback();
        startPlayback();
    }

    @Override
    public View getSurfaceView() {
        return videoLayoutFacade.getSurface();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Disables any pending TextureView listener so that it cannot attach views after detach.
        videoLayoutFacade.onViewDetach();
        super.onDetachedFromWindow();
    }

    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        // Zero-area layouts are ignored, and the last known sizes are kept.
        if (width * height == 0) {
            return;
        }
        // Without zoom, a new video layout forces the aspect ratio to be recomputed; with zoom the
        // cached value is kept.
        if (!hasZoom) {
            resetAspectRatio();
        }
        videoWidth = width;
        videoHeight = height;
        videoVisibleWidth = visibleWidth;
        videoVisibleHeight = visibleHeight;
        this.sarNum = sarNum;
        this.sarDen = sarDen;
        if(videoFrameBottomPadding == UNDEFINED)
        {
            // Full minus visible height, e.g. 1088 - 1080 = 8.
            videoFrameBottomPadding = height - visibleHeight;
        }
        gotLayoutSizes = true;
        relayoutSurface();
        // Runs after relayout, so a listener reading sizes sees the updated values.
        if (surfaceReadyListener != null) {
            surfaceReadyListener.onSurfaceReady(this);
        }
    }
}
