/*
 * Holds one video view, picked by LayoutType from an already inflated layout, and connects it to
 * LibVLC's video output. The constructor looks up the matching view and throws
 * IllegalArgumentException if it is absent, so later calls can rely on the chosen field being set.
 * setVideoView tells IVLCVout which view to draw on. assignAsVideoView then attaches the
 * VlcVideoLayout, either at once or, for a TextureView whose surface does not exist yet, from a
 * listener once it does. onViewDetach switches that pending listener off so a late callback does
 * nothing.
 */
package com.zentarix.sdk.player.vlc;

import android.graphics.SurfaceTexture;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * Wraps either a SurfaceView or a TextureView used as the video surface
 */
class VideoLayoutFacade {

    /**
     * Fixed at construction; every method branches on it to pick textureView or surfaceView.
     */
    private final LayoutType layoutType;
    private TextureView textureView;
    private SurfaceView surfaceView;
    /**
     * Pending listener from the last assignAsVideoView call made while a TextureView had no
     * surface yet; null until then.
     */
    private SurfaceTextureListenerImpl surfaceTextureListener;

    VideoLayoutFacade(View rootView, LayoutType layoutType) {
        this.layoutType = layoutType;
        if (layoutType == LayoutType.SURFACE) {
            surfaceView = rootView.findViewById(R.id.zentarixPlayerSdkSurfaceView);
            // Failing here stops a layout without the expected view from being used at all.
            if (surfaceView == null) { throw new IllegalArgumentException("unable to find SurfaceView in layout"); }
        } else if (layoutType == LayoutType.TEXTURE) {
            textureView = rootView.findViewById(R.id.zentarixPlayerSdkTextureView);
            if (textureView == null) { throw new IllegalArgumentException("unable to find TextureView in layout"); }
        }
    }

    /**
     * Prepare IVLCVout to use this view as surface
     * @param ivlcVout object to be prepared
     */
    void setVideoView(IVLCVout ivlcVout) {
        if (layoutType == LayoutType.SURFACE) {
            ivlcVout.setVideoView(surfaceView);
        } else if (layoutType == LayoutType.TEXTURE) {
            ivlcVout.setVideoView(textureView);
        }
    }

    /**
     * Get View which contains video surface
     * @return this.textureView or this.surfaceView, depending on used layout
     */
    View getSurface() {
        if (layoutType == LayoutType.SURFACE) {
            return surfaceView;
        } else if (layoutType == LayoutType.TEXTURE) {
            return textureView;
        }
        // Reached only when layoutType matched neither enum constant.
        throw new IllegalStateException("cannot find view for layoutType " + layoutType);
    }

    /**
     * Sets proper listener to assign ivlcVout when surface is ready, and triggers surface if possible
     * @param ivlcVout which will be attached as view once view is ready
     * @param videoLayout that will be attached as videoLayout
     */
    void assignAsVideoView(IVLCVout ivlcVout, VlcVideoLayout videoLayout) {
        // With a SurfaceView the layout is attached straight away, without waiting for any
        // callback.
        if (surfaceView != null) {
            ivlcVout.attachViews(videoLayout);

        } else if (textureView.isAvailable()) {
            ivlcVout.attachViews(videoLayout);
        } else {
            // The previous pending listener is deactivated first, so only the newest call can
            // attach views when the surface appears.
            if (surfaceTextureListener != null) {
                surfaceTextureListener.setIsActive(false);
            }
            surfaceTextureListener = new SurfaceTextureListenerImpl(ivlcVout, videoLayout);
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    void onViewDetach() {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.setIsActive(false);
        }
    }

    /**
     * Holds the output and the layout through weak references, so the TextureView that keeps this
     * listener does not keep them reachable.
     */
    private static class SurfaceTextureListenerImpl implements TextureView.SurfaceTextureListener {

        private final WeakReference<IVLCVout> ivlcVoutRef;
        private final WeakReference<VlcVideoLayout> videoLayoutWeakReference;

        /**
         * Starts true; the facade clears it when a newer listener replaces this one or when the
         * layout is detached, after which callbacks do nothing.
         */
        private final AtomicBoolean isActive = new AtomicBoolean(true);

        public SurfaceTextureListenerImpl(IVLCVout ivlcVout, VlcVideoLayout videoLayout) {
            ivlcVoutRef = new WeakReference<>(ivlcVout);
            videoLayoutWeakReference = new WeakReference<>(videoLayout);
        }

        void setIsActive(boolean isActive) {
            this.isActive.set(isActive);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (!isActive.get()) {
                return;
            }
            IVLCVout ivlcVout = ivlcVoutRef.get();
            VlcVideoLayout videoLayout = videoLayoutWeakReference.get();
            // Either referent may already have been collected, in which case nothing is attached.
            if (ivlcVout != null && videoLayout != null) {
                ivlcVout.attachViews(videoLayout);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

        /**
         * Returning false tells TextureView not to release the SurfaceTexture itself after this
         * callback.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { return false; }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) { }

    } // class SurfaceTextureListenerImpl

}
