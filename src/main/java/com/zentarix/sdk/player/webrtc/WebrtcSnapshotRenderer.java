/*
 * Off-screen EglRenderer: init shares the given EGL context and draws into a 1x1 SurfaceTexture,
 * and each frame listener receives the next frame at full scale. release also frees the texture.
 */
package com.zentarix.sdk.player.webrtc;

import android.graphics.SurfaceTexture;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;

/**
 * Draws frames off screen only to hand them, as bitmaps, to one-shot frame listeners.
 */
class WebrtcSnapshotRenderer extends EglRenderer {
    private SurfaceTexture surfaceTexture;

    WebrtcSnapshotRenderer() {
        super("WebrtcSnapshotRenderer");
    }

    void init(EglBase.Context sharedContext) {
        init(sharedContext, EglBase.CONFIG_PLAIN, new GlRectDrawer());
        surfaceTexture = new SurfaceTexture(false);
        // The texture is only a target for the EGL surface, so its size does not matter.
        surfaceTexture.setDefaultBufferSize(1, 1);
        createEglSurface(surfaceTexture);
    }

    void addFrameListener(FrameListener listener) {
        // A scale of 1 makes the delivered bitmap as large as the frame itself.
        addFrameListener(listener, 1f);
    }

    @Override
    public void release() {
        super.release();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
