/*
 * Host hooks for a pan-and-zoom touch detector: zoom gate, gesture events and video size.
 */
package com.zentarix.sdk.panandzoom;

public interface PanAndZoomEventsHandler {
    boolean isZoomEnabled();

    /**
     * Each value is the amount cut from that edge, in video pixels.
     */
    void cropSidesToZoom(int left, int top, int right, int bottom);

    void onLandscapeFling();
    void onLandscapeDoubleTap();
    void onLandscapeSideTap();
    void onPanAndZoomClick();

    int getVideoWidth();
    int getVideoHeight();
}
