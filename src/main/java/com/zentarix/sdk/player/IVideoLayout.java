package com.zentarix.sdk.player;

import android.graphics.Point;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Layout contract for the video surface; VlcVideoLayout is the shown implementation.
 */
public interface IVideoLayout {

    /**
     * Scaling modes accepted by changeRatio().
     */
    int SURFACE_BEST_FIT = 0;
    int SURFACE_FIT_HORIZONTAL = 1;
    int SURFACE_FIT_VERTICAL = 2;
    int SURFACE_FILL = 3;
    int SURFACE_16_9 = 4;
    int SURFACE_4_3 = 5;
    int SURFACE_ORIGINAL = 6;

    /**
     * Kept only in source and absent at runtime; marks ints expected to be one of the SURFACE_*
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SurfaceLayout {}

    //=============================================================================
    // Listeners
    //=============================================================================

    interface ISurfaceReadyListener {
        /**
         * Invoked when playable sizes are available.
         */
        void onSurfaceReady(IVideoLayout vl);
    }

    interface ISurfaceLayoutChangedListener {
        /**
         * Invoked when size changed.
         * @param frameWidth - width of video frame
         * @param frameHeight - height of video frame
         * @param surfaceWidth - width of video surface
         * @param surfaceHeight - height of video surface
         */
        void onSurfaceLayoutChanged(IVideoLayout vl, int frameWidth, int frameHeight, int surfaceWidth, int surfaceHeight);
    }

    int getVideoWidth();

    int getVideoHeight();

    /**
     * Returns difference between videoHeight and videoVisibleHeight
     */
    int getVideoBottomPadding();

    /**
     * Sample aspect ratio as numerator divided by denominator.
     */
    float getNumDenRatio();

    Point getBounds();

    void updateCurrentZoom(boolean hasZoom);

    void changeRatio(int newRatio);

    void relayoutSurface();

    /**
     * Sets the view sizes directly; relayoutSurface() calls this with the values it computes.
     */
    void setSizes(int frameWidth, int frameHeight, int surfaceWidth, int surfaceHeight);

    /**
     * Lays out for a known frame size before the decoder reports one.
     */
    void presetSizes(int width, int height);

    void reset();

    void resetVideoBottomPadding();

    void restartPlayback();

    boolean gotLayoutSizes();

    View getSurfaceView();

    void startPlayback();

    void stopPlayback();

    void setSurfaceReadyListener(ISurfaceReadyListener recipient);

    void setSurfaceLayoutChangedListener(ISurfaceLayoutChangedListener recipient);


}
