package com.zentarix.sdk.panandzoom;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.zentarix.sdk.logger.abstraction.Logger;

/**
 * Turns touches on a view into pan, pinch zoom, click, side tap, double tap and fling events. Zoom
 * and pan are passed to the handler as a crop frame in video pixels.
 */
public class PanAndZoomDetector implements View.OnTouchListener {
    private static final String TAG = "PanAndZoomListener";

    // These points will be used to move and zoom image
    private PointF mStart;    //describes the start point (first or top left)
    private PointF mMidPoint; //describes the middle (between zooming fingers)

    // We can be in one of these states for touch
    private static final int NONE = 3;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * CLICK is the window after ACTION_DOWN until the finger moves SPACE_DRAG px, which turns it
     * into DRAG.
     */
    private static final int CLICK = 0;
    private static final long FLING_TIME_LIMIT = 1000;
    /**
     * Squared distance, compared with squared deltas: a fling needs more than 100 px of travel
     * within 1000 ms.
     */
    private static final long FLING_RANGE_LIMIT_2 = 100 * 100;
    private static final long DOUBLE_TAP_TIME_LIMIT = 600;
    /**
     * Taps within the outer 15% of the width on either side count as side taps.
     */
    private static final float SIDE_CLICK_AREA_RELATIVE = 0.15f;
    private int mMode;

    // Remember some things for zooming
    private float mOldDist; //contains the "distance" between zooming fingers
    private float scale;    //defines the actual zoom factor (1... and higher)
    private float ratio;    //defines ratio for panning [1 ImageView-Pixel => x original-image-Pixel]
    private float left;    //describes the left position of the crop frame in px from the left of the camera image
    private float top;    //describes the top position of the crop frame in px from the top of the camera image
    private float newLeft;    //describes the left position of the crop frame in px from the left of the camera image
    private float newTop;    //describes the top position of the crop frame in px from the top of the camera image
    private float newScale; //describes the actual zoom temporary, may be scale or newScale, depending on where it is used
    private float viewWidth;    //initial value of the view's with
    private float viewHeight;    //initial value of the view's height
    private int videoWidth;    //the video's with
    private int videoHeight;         //the video's height
    private float zoomValue;    //last zoom factor applied, used by the double tap zoom

    /**
     * Finger travel in px before a click becomes a drag, and the minimum finger spacing for a
     * pinch to count as zoom.
     */
    private static final float SPACE_DRAG = 20.0f;
    private static final float SPACE_ZOOM = 30.0f;

    private static final float ZOOM_MAX = 8.0f; // this value defines the maximum zooming factor.

    // We need to distinguish between clicks and drag
    private long mActionDownTimestamp = 0;
    private long mClickTimestamp = 0;

    private View mChildView;

    private GestureDetectorCompat mDetector;
    private final PanAndZoomEventsHandler panAndZoomEventsHandler;

    private final Logger log;

    public PanAndZoomDetector(View child, Context context, PanAndZoomEventsHandler panAndZoomEventsHandler,
                              Logger logger) {
        this.log = logger;

        mStart = new PointF();
        mMidPoint = new PointF();
        mMode = NONE;
        mOldDist = 1f;
        scale = 1;
        ratio = 1;
        left = 0;
        top = 0;
        newLeft = 0;
        newTop = 0;
        newScale = 1;
        videoWidth = 0;
        videoHeight = 0;
        viewWidth = 0;
        viewHeight = 0;
        zoomValue = 0;
        this.panAndZoomEventsHandler = panAndZoomEventsHandler;
        mChildView = child;
        mDetector = new GestureDetectorCompat(context, new MyGestureListener());
    }

    // implement the OnTouchListener
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When zoom is disabled the touch is not consumed and the gesture detector never sees it,
        // so double tap is off too.
        if (!panAndZoomEventsHandler.isZoomEnabled()) {
            return false;
        }

        // The detector gets every event first; here it only triggers the double tap zoom.
        mDetector.onTouchEvent(event);

        // Handle touch events here...
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initDragInfo(event);
                log.debug("ACTION_DOWN - CLICK " + event.getActionIndex());
                mMode = CLICK;
                // for a short time window after pressing the screen, we are able to catch zoom/fling/pan gestures
                // there needs to be a "mode" for this to avoid jumps to the live view
                // then, if we do not catch a single one of those gestures, we fall back to the normal on-click behavior
                mActionDownTimestamp = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i(TAG, "ACTION_POINTER_1_DOWN");

                // A pinch with fingers closer than SPACE_ZOOM is set to NONE, so it neither zooms
                // nor counts as a click.
                if (event.getPointerCount() > 1) {
                    if (mMode == DRAG) {
                        left = newLeft;
                        top = newTop;
                    }
                    mOldDist = spacing(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    log.debug("==oldDist:" + mOldDist + "===");
                    if (mOldDist < SPACE_ZOOM) {
                        mMode = NONE;
                    } else {
                        mMode = ZOOM;
                        initZoomInfo(event, false);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (mMode == CLICK) {
                    // Raw coordinates, to match mStart, which initDragInfo stores from
                    // getRawX/getRawY.
                    float newDistance = spacing(mStart.x, mStart.y, event.getRawX(), event.getRawY());
                    if (newDistance >= SPACE_DRAG) {
                        // Drag only if moved a bit -> allow click event
                        mMode = DRAG;
                    } else {
                        // do nothing and break out of the switch to not mess up the on-click event
                        log.debug("ACTION_MOVE - CLICK");
                        break;
                    }
                }

                // Reached straight from the CLICK check above, so the first move past SPACE_DRAG
                // already pans.
                if (mMode == DRAG) {
                    log.debug("ACTION_MOVE - DRAG");
                    doPan(event.getRawX() - mStart.x, event.getRawY() - mStart.y);
                } else if (mMode == ZOOM) {
                    log.debug("ACTION_MOVE - ZOOM");
                    // Spacings below SPACE_ZOOM are skipped and leave the crop unchanged.
                    if (event.getPointerCount() > 1) {
                        float newDist = spacing(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        if (newDist >= SPACE_ZOOM) {
                            doZoom(newDist);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                log.debug("ACTION_UP");
                if (mMode == DRAG) { // check for landscape fling
                    float deltaX = event.getRawX() - mStart.x;
                    float deltaY = event.getRawY() - mStart.y;
                    if (((System.currentTimeMillis() - mActionDownTimestamp) < FLING_TIME_LIMIT)
                            && (((deltaX * deltaX) + (deltaY * deltaY)) > FLING_RANGE_LIMIT_2)) {
                        panAndZoomEventsHandler.onLandscapeFling();
                        mActionDownTimestamp = 0;
                    }
                }
                if (mMode == CLICK) { //a canceled drag would not pass this
                    log.debug("mode= onTouchDitect");
                    panAndZoomEventsHandler.onPanAndZoomClick();

                    // 0.5 at the left edge, 0 at the center, -0.5 at the right. E.g. width 1000
                    // and x 100 give 0.4, which is above 0.35, so it is a side tap.
                    float tapPositionRelative = 0.5f - event.getX()/v.getWidth();
                    // check if tap was to the left or the right side of the screen
                    if (Math.abs(tapPositionRelative) > 0.5f - SIDE_CLICK_AREA_RELATIVE) {
                        panAndZoomEventsHandler.onLandscapeSideTap();
                    }

                    // detect double tap
                    long now = System.currentTimeMillis();
                    long delta = now - mClickTimestamp;
                    // Two clicks within 600 ms count as a double tap. The second click is still
                    // reported as a click too.
                    if (delta < DOUBLE_TAP_TIME_LIMIT) {
                        panAndZoomEventsHandler.onLandscapeDoubleTap();
                    }

                    mClickTimestamp = now;
                }
                // The frame computed during the gesture becomes the base for the next gesture.
                left = newLeft;
                top = newTop;
                scale = newScale;
                mMode = NONE;
                break;
            // Lifting one finger ends the pinch; the remaining finger does not carry on as a drag
            // because the mode becomes NONE.
            case MotionEvent.ACTION_POINTER_UP:
                left = newLeft;
                top = newTop;
                scale = newScale;
                mMode = NONE;
                break;

            default:
                log.debug("UNRECOGNIZED TOUCH EVENT");
        }
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true; // indicate event was handled
    }

    private void initDragInfo(MotionEvent event) {
        mStart.set(event.getRawX(), event.getRawY());
    }

    // Determine the space between the first two fingers
    private float spacing(float x0, float y0, float x1, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;
        return (float) Math.sqrt(x * x + y * y);
    }

    // Calculate the mid point of the first two fingers (or take the tap point) and the view/video sizes
    private void initZoomInfo(MotionEvent event, boolean fromDoubleTap) {
        // A double tap anchors the zoom at the tap point; a pinch anchors it at the midpoint of
        // the first two fingers. On an exception the previous midpoint is kept.
        try {
            if (fromDoubleTap) {
                mMidPoint.set(event.getX(0), event.getY(0));
            } else if (event.getPointerCount() > 1) {
                mMidPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            }
        } catch (Exception e) {
            log.error(e);
        }

        // The video size is read once, on the first zoom, while the view size is read again on
        // every zoom.
        if (videoWidth == 0) {
            videoWidth = panAndZoomEventsHandler.getVideoWidth();
            videoHeight = panAndZoomEventsHandler.getVideoHeight();
        }

        // Converts view pixels to video pixels using the heights, e.g. 1080 video rows in a 540 px
        // view give 2.
        ratio = videoHeight / (float) mChildView.getHeight();
        viewWidth = mChildView.getWidth();
        viewHeight = mChildView.getHeight();
    }

    /* method doZoom()
     *
     * mMidPoint: point from which zoom will pull to the sides (this point stays still)
     * videoWidth, videoHeight: stream resolution
     * ZOOM_MAX: determines the maximum zooming
     * scale, ratio: old variables describing zoom and ratio, left, top: position of crop frame
     * newScale, newLeft, newTop: new calculated values
     * viewWidth, viewHeight: the actual frame size
     *
     * 1. calculate new scale: based on touch fingers distance
     * 2. calculate truly left and right top point based on midpoint
     * 3. verify crop frame (see step 5)
     * 4. set crop frame
     * 5. verify, if new crop frame is within acceptable range
     *      if left or top is smaller than 0, set 0
     *      if right is bigger than videoWidth, set videoWidth - cropWidth
     *      if bottom is bigger than videoHeight, set videoHeight - cropHeight
     */
    public void doZoom(float newDist) {
        // Scale follows the finger spread relative to the pinch start, clamped to [1, ZOOM_MAX].
        // E.g. scale 2 with spacing going from 100 to 150 gives 3.
        zoomValue = newScale = Math.max(Math.min(ZOOM_MAX, scale * newDist / mOldDist), 1f);
        // Moves the crop so the video point under mMidPoint stays in place. E.g. mid x 300, ratio
        // 2 and scale 1 to 2 move left by 300*2*(1-0.5) = 300.
        newLeft = Math.max(0, left + (mMidPoint.x * ratio) * ((1f / scale) - (1f / newScale)));
        newTop = Math.max(0, top + (mMidPoint.y * ratio) * ((1f / scale) - (1f / newScale)));
        // right and bottom are margins from the crop edge to the video edge in video pixels; the
        // crop width is viewWidth*ratio/newScale.
        float right = videoWidth - newLeft - (viewWidth * ratio / newScale);
        float bottom = videoHeight - newTop - (viewHeight * ratio / newScale);
        // A crop past the video edge is pinned against it, leaving a zero margin.
        if (right < 0) {
            newLeft = videoWidth - 0 - (viewWidth * ratio / newScale);
            right = 0;
        }
        if (bottom < 0) {
            newTop = videoHeight - 0 - (viewHeight * ratio / newScale);
            bottom = 0;
        }

        log.debug("CROP: mMidPoint.x = " + mMidPoint.x
                + "; mMidPoint.y = " + mMidPoint.y
                + "; videoWidth = " + videoWidth
                + "; videoHeight = " + videoHeight
                + "; newSCALE = " + newScale
                + "; scale = " + scale
                + "; ratio = " + ratio
                + "; viewWidth = " + viewWidth
                + "; viewHeight = " + viewHeight
        );
        log.debug("CROP: left = " + newLeft
                + "; top = " + newTop
                + "; right = " + right
                + "; bottom = " + bottom
                + "old left = " + left
                + "; old top = " + top
        );
        // Rounded here, while doPan truncates.
        panAndZoomEventsHandler.cropSidesToZoom(Math.round(newLeft), Math.round(newTop),
                Math.round(right), Math.round(bottom));
    }

    public void doPan(float panX, float panY) {
        // Panning only works while zoomed in; at scale 1 the crop covers the whole video.
        if (scale <= 1f) return;
        // The total drag since ACTION_DOWN is applied to the frame saved at gesture start, so
        // moves do not accumulate. E.g. a 100 px drag at ratio 2 and zoom 4 shifts the frame by 50
        // video pixels the opposite way.
        newLeft = Math.max(0, left - (ratio * panX) / newScale);
        newTop = Math.max(0, top - (ratio * panY) / newScale);
        float right = videoWidth - newLeft - (viewWidth * ratio / newScale);
        float bottom = videoHeight - newTop - (viewHeight * ratio / newScale);
        if (right < 0) {
            newLeft = videoWidth - 0 - (viewWidth * ratio / newScale);
            right = 0;
        }
        if (bottom < 0) {
            newTop = videoHeight - 0 - (viewHeight * ratio / newScale);
            bottom = 0;
        }

        log.debug("panX = " + panX + "; panY = " + panY);
        log.debug("CROP: left = " + newLeft + "; top = " + newTop + "; right = " + right + "; bottom = " + bottom);
        panAndZoomEventsHandler.cropSidesToZoom((int) newLeft, (int) newTop,
                (int) right, (int) bottom);
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (!panAndZoomEventsHandler.isZoomEnabled()) {
                return false;
            }
            zoom(event);
            return true;
        }

        private void zoom(MotionEvent event) {
            initDragInfo(event); // so no pan on the first zoom event happens
            initZoomInfo(event, true);
            // Dividing by the last zoom returns to scale 1 when scale equals it; otherwise the
            // scale doubles.
            if (zoomValue > 1f) { // step back
                doZoom(mOldDist / zoomValue);
            } else {
                doZoom(mOldDist * 2f);
            }
        }
    }
}
