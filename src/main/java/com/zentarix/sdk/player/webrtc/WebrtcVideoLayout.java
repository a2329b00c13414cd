package com.zentarix.sdk.player.webrtc;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

/**
 * The view a WebRTC player draws into; it lays itself out again when the video size changes and
 * keeps the whole frame visible.
 */
public class WebrtcVideoLayout extends SurfaceViewRenderer implements WebrtcVideoPlayer.RendererEvents {
    private int videoWidth;
    private int videoHeight;

    public WebrtcVideoLayout(Context context) {
        super(context);
    }

    public WebrtcVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFirstFrameRendered() {
        requestLayout();
    }

    @Override
    public void onFrameSizeChanged(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    public void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            setScalingType(org.webrtc.RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
    }
}
