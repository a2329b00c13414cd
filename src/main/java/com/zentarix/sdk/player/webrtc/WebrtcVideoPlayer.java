/*
 * Plays a WebRTC stream into a SurfaceViewRenderer and reports progress through the IVideoPlayer
 * listener callbacks. The constructor connects a PeerConnectionClient to a ProxyVideoSink. The
 * sink forwards each frame to the renderer, crops or rotates it if asked, and hands one frame to a
 * snapshot renderer when one is requested. The state field moves to CONNECTING on play, CONNECTED
 * on ICE connect, FRAME_RECEIVED on the first frame, and DISCONNECTING, DISCONNECTED or ERROR on
 * stop, close or failure; isPlaying and stop both decide by it. Peer-connection and renderer
 * callbacks are posted to the UI thread before listeners run or the wake lock changes.
 */
package com.zentarix.sdk.player.webrtc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentarix.sdk.player.IVideoPlayer;
import com.zentarix.sdk.player.webrtc.audio.WebrtcAudioManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;
import java.util.concurrent.Semaphore;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Acts as the player, the receiver of peer-connection events and the receiver of renderer events,
 * so one object ties the connection state to what is drawn.
 */
class WebrtcVideoPlayer implements IVideoPlayer,
        PeerConnectionClient.PeerConnectionEvents,
        RendererCommon.RendererEvents {

    @Nullable
    private IPlayerCompleteListener completeListener = null;
    @Nullable
    private IBufferingListener bufferingListener = null;
    @Nullable
    private IPlayerErrorListener errorListener = null;
    @Nullable
    private String streamingUrl = null;
    @Nullable
    private PeerConnectionClient peerConnectionClient;

    /**
     * Written by setCrop on the caller's thread and read by ProxyVideoSink on the frame thread,
     * hence volatile; true whenever any of the four margins is non-zero.
     */
    private volatile boolean useCrop = false;
    private volatile int cropLeft;
    private volatile int cropTop;
    private volatile int cropRight;
    private volatile int cropBottom;
    /**
     * Stamped onto every forwarded frame when non-zero or when cropping; for the crop origin only
     * zero versus non-zero matters.
     */
    private volatile int rotation = 0;

    @Nullable
    private WebrtcAudioManager audioManager = null;

    @Nullable
    private WebrtcSnapshotRenderer snapshotsRenderer = null;
    /**
     * One-shot request flag: takeSnapshot sets it after registering its listener, and the sink
     * clears it after passing exactly one frame on.
     */
    private volatile boolean snapshotNeeded = false;

    private enum State {
        NEW,
        CONNECTING,
        CONNECTED,
        FRAME_RECEIVED,
        DISCONNECTING,
        DISCONNECTED,
        ERROR,
    }
    /**
     * Set from the caller's thread in play and stop and from connection and frame threads in the
     * callbacks.
     */
    @NonNull
    State state = State.NEW;

    @NonNull
    Activity activity;

    @Nullable
    private SurfaceViewRenderer surfaceViewRenderer;
    @Nullable
    private RendererEvents rendererEvents;
    @Nullable
    private PowerManager.WakeLock wakeLock;
    @NonNull
    private final ProxyVideoSink proxyVideoSink = new ProxyVideoSink();

    /**
     * The client must be initialised first because the renderer is initialised with the client's
     * EGL context. The proxy target is set only after the renderer is ready. The wake lock is
     * created only if the power service is available.
     */
    WebrtcVideoPlayer(@NonNull Activity activity, @NonNull SurfaceViewRenderer surfaceViewRenderer) {
        this.activity = activity;
        peerConnectionClient = new PeerConnectionClient();
        peerConnectionClient.init(activity, proxyVideoSink, this);
        this.surfaceViewRenderer = surfaceViewRenderer;
        this.surfaceViewRenderer.init(peerConnectionClient.getEglBaseContext(), this);
        this.surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        this.surfaceViewRenderer.setEnableHardwareScaler(true);
        proxyVideoSink.setTarget(this.surfaceViewRenderer);
        final PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "zentarix:WebrtcVideoPlayer");
        }
        audioManager = WebrtcAudioManager.create(activity.getApplicationContext());
        WebrtcVideoPlayerFactory.getLogger().debug("Starting the audio manager...");
        // The audio manager starts at construction, not at play, and runs until dispose stops it.
        audioManager.start(new WebrtcAudioManager.AudioManagerEvents() {
            // Called when the audio devices change.
            @Override
            public void onAudioDeviceChanged(
                    WebrtcAudioManager.AudioDevice selectedAudioDevice, Set<WebrtcAudioManager.AudioDevice> availableAudioDevices) {
                onAudioManagerDevicesChanged(selectedAudioDevice, availableAudioDevices);
            }
        });
    }

    @Override
    public void setCompleteListener(@Nullable IVideoPlayer.IPlayerCompleteListener completeListener) {
        WebrtcVideoPlayerFactory.getLogger().debug("setCompleteListener ok");
        this.completeListener = completeListener;
    }

    @Override
    public void setBufferingListener(@Nullable IBufferingListener bufferingListener) {
        WebrtcVideoPlayerFactory.getLogger().debug("setBufferingListener ok");
        this.bufferingListener = bufferingListener;
    }

    @Override
    public void setPlayerErrorListener(@Nullable IPlayerErrorListener errorListener) {
        WebrtcVideoPlayerFactory.getLogger().debug("setPlayerErrorListener ok");
        this.errorListener = errorListener;
    }

    @Override
    public void setArchivePositionListener(@Nullable IArchivePositionListener listener) {
        // NOP
    }

    @Override
    public void setPositionChangedListener(@Nullable IVideoPlayer.IPositionChangedListener listener) {
        // NOP
    }

    @Override
    public void load(@NonNull String streamingUrl) {
        // Crop margins reset only when the URL changes, so reloading the same URL keeps them. The
        // first load always resets, because the stored URL starts as null and equals(null) is
        // false.
        if (!streamingUrl.equals(this.streamingUrl)) {
            setCrop(0, 0, 0, 0);
        }
        this.streamingUrl = streamingUrl;
        play();
    }

    @Override
    public boolean hasMedia() {
        return this.streamingUrl != null;
    }

    @Override
    public void play() {
        // A no-op while CONNECTING, CONNECTED or FRAME_RECEIVED; from NEW, DISCONNECTED,
        // DISCONNECTING or ERROR it reconnects with whatever URL is stored.
        if (isPlaying()) {
            WebrtcVideoPlayerFactory.getLogger().warn("Already playing, state = " + state);
            return;
        }
        WebrtcVideoPlayerFactory.getLogger().debug("Connecting in state = " + state);
        state = State.CONNECTING;
        peerConnectionClient.connect(streamingUrl);
    }

    @Override
    public void pause() {
        WebrtcVideoPlayerFactory.getLogger().debug("Pause called in state = " + state);
        // There is no resumable pause: pausing tears the connection down and a later play
        // reconnects from scratch.
        stop();
    }

    @Override
    public void stop() {
        WebrtcVideoPlayerFactory.getLogger().debug("Stop called in state = " + state);
        // Repeated stops return early, but NEW and ERROR still go on to disconnect the client.
        if (state == State.DISCONNECTING || state == State.DISCONNECTED) {
            return;
        }
        state = State.DISCONNECTING;
        if (peerConnectionClient != null) {
            peerConnectionClient.disconnect();
        }
    }

    @Override
    public void dispose() {
        // Teardown runs on the UI thread, which is where the renderer was set up. Clearing the
        // proxy target first makes frames that arrive during teardown get released instead of
        // drawn into a renderer that is being released. Afterwards the client is null, so this
        // must be the player's last call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proxyVideoSink.setTarget(null);
                stop();
                if (peerConnectionClient != null) {
                    peerConnectionClient.close();
                    peerConnectionClient = null;
                }
                if (surfaceViewRenderer != null) {
                    surfaceViewRenderer.release();
                    surfaceViewRenderer = null;
                }
                if (snapshotsRenderer != null) {
                    snapshotsRenderer.release();
                    snapshotsRenderer = null;
                }
                if (audioManager != null) {
                    audioManager.stop();
                    audioManager = null;
                }
            }
        });
    }

    @Override
    public long getPosition() {
        if (peerConnectionClient != null) {
            // Returns -1 once dispose has dropped the client.
            return peerConnectionClient.getPosition();
        }
        return -1;
    }

    @Override
    public boolean isPlaying() {
        return state == State.CONNECTED || state == State.CONNECTING || state == State.FRAME_RECEIVED;
    }

    @Override
    public int getVolume() {
        // The client works in the 0..1 range and this converts it, e.g. 0.75 becomes 75; with no
        // client it reports 100. setVolume applies the inverse, so 50 becomes 0.5.
        return peerConnectionClient != null ? (int) (100 * peerConnectionClient.getVolume()) : 100;
    }

    @Override
    public void setVolume(int value) {
        if (peerConnectionClient != null) {
            peerConnectionClient.setVolume(value/100.0);
        }
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public void setCrop(int cropLeft, int cropTop, int cropRight, int cropBottom) {
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropRight = cropRight;
        this.cropBottom = cropBottom;
        // All four margins zero turns cropping off; a single non-zero margin such as (0, 10, 0, 0)
        // turns it on.
        if (this.cropLeft == 0 && this.cropRight == 0 && this.cropTop == 0 && this.cropBottom == 0) {
            useCrop = false;
        } else {
            useCrop = true;
        }
        WebrtcVideoPlayerFactory.getLogger().debug("Set cropLeft=" + cropLeft + ", cropTop=" + cropTop +
                ", cropRight=" + cropRight + ", cropBottom=" + cropBottom);
    }

    /**
     * Blocks the caller until the next frame through the proxy has been written to fileName as a
     * JPEG at quality 100, replacing any existing file. Width and height are ignored. The result
     * is true only if the file was written.
     */
    @Override
    public boolean takeSnapshot(String fileName, int ignoredWith, int ignoredHeight) {
        WebrtcVideoPlayerFactory.getLogger().debug("Saving snapshot to path: " + fileName);
        // Created lazily with the client's EGL context, so it needs a client that has not been
        // disposed.
        if (snapshotsRenderer == null) {
            snapshotsRenderer = new WebrtcSnapshotRenderer();
            snapshotsRenderer.init(peerConnectionClient.getEglBaseContext());
        }

        // Starts with zero permits, so acquire blocks until the listener releases once, whether
        // the write succeeded, failed or got a null bitmap.
        Semaphore syncObject = new Semaphore(0);
        // A one-element array so the lambda, which runs on the frame thread, can report success
        // back to this thread.
        final boolean[] saved = {false};
        snapshotsRenderer.addFrameListener(bitmap -> {
            // A null bitmap still releases the waiting caller, which then returns false.
            if (bitmap == null) {
                syncObject.release();
                return;
            }
            WebrtcVideoPlayerFactory.getLogger().debug("Snapshot save start");
            File snapshotFile = new File(fileName);
            try {
                if (snapshotFile.exists()) {
                    snapshotFile.delete();
                }
                FileOutputStream stream = new FileOutputStream(snapshotFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } finally {
                    stream.close();
                }
                saved[0] = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            syncObject.release();
        });
        // Set only after the listener is registered, so the frame that the sink passes on already
        // has a receiver.
        snapshotNeeded = true;

        try {
            // The caller waits until a frame reaches the proxy sink. If no frames flow, because
            // the stream is stopped or the target is null, this does not return.
            syncObject.acquire();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller and reports failure without waiting for
            // the frame.
            Thread.currentThread().interrupt();
            return false;
        }
        WebrtcVideoPlayerFactory.getLogger().debug("Saved snapshot to path: " + fileName);
        return saved[0];
    }

    // PeerConnectionEvents.
    @Override
    public void onIceConnected() {
        WebrtcVideoPlayerFactory.getLogger().debug("PeerConnection connected from state = " + state);
        // CONNECTED is set here, but FRAME_RECEIVED is set only by the sink when a frame actually
        // arrives.
        state = State.CONNECTED;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bufferingListener != null) {
                    // A buffering value of 0.01 marks the start of loading; the sink later reports
                    // 100 on the first frame.
                    bufferingListener.onBuffering(WebrtcVideoPlayer.this, 0.01f);
                }
                // The isHeld check keeps a repeated connect from acquiring the lock twice.
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }
        });
    }

    @Override
    public void onIceDisconnected() {
        WebrtcVideoPlayerFactory.getLogger().info("PeerConnection disconnected from state = " + state);
        // An ICE drop is reported to the complete listener, the same as the end of the stream.
        state = State.DISCONNECTED;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (completeListener != null) {
                    completeListener.onPlayerComplete(WebrtcVideoPlayer.this);
                }
                // Released only if held, because releasing an unheld wake lock throws.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        });
    }

    @Override
    public void onPeerConnectionClosed() {
        WebrtcVideoPlayerFactory.getLogger().info("PeerConnection closed in state = " + state);
        state = State.DISCONNECTED;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        });
    }

    @Override
    public void onPeerConnectionError(final String description) {
        WebrtcVideoPlayerFactory.getLogger().warn("PeerConnection error: " + description + ", state = " + state);
        // ERROR is not one of stop's early-return states, so the stop call below still disconnects
        // the client.
        state = State.ERROR;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (completeListener != null) {
                    completeListener.onPlayerComplete(WebrtcVideoPlayer.this);
                }
                stop();
            }
        });
    }

    // RendererEvents.
    @Override
    public void onFirstFrameRendered() {
        WebrtcVideoPlayerFactory.getLogger().debug("First frame rendered");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rendererEvents != null) {
                    rendererEvents.onFirstFrameRendered();
                }
            }
        });
    }

    @Override
    public void onFrameResolutionChanged(final int videoWidth, final int videoHeight, int rotation) {
        WebrtcVideoPlayerFactory.getLogger().debug("Frame resolution changed: wxh=" + videoWidth + "x" + videoHeight + "; rotation=" + rotation);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While cropping, the layout is not told the source size, because the sink scales
                // cropped frames to the renderer's own width and height.
                if (rendererEvents != null && !useCrop) {
                    rendererEvents.onFrameSizeChanged(videoWidth, videoHeight);
                }
            }
        });
    }

    @Override
    public void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight) {
        WebrtcVideoPlayerFactory.getLogger().debug("Surface size changed: wxh=" + surfaceWidth + "x" + surfaceHeight);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rendererEvents != null) {
                    rendererEvents.onSurfaceSizeChanged(surfaceWidth, surfaceHeight);
                }
            }
        });
    }

    // Methods specific to this class.
    public void setRendererEvents(@Nullable RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
    }

    /**
     * Implemented by the layout that the factory passes in, which sizes itself from these
     * callbacks.
     */
    public interface RendererEvents {
        void onFirstFrameRendered();
        void onFrameSizeChanged(int videoWidth, int videoHeight);
        void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight);
    }

    // Logs the audio devices reported by the audio manager.
    private void onAudioManagerDevicesChanged(
            final WebrtcAudioManager.AudioDevice selectedAudioDevice, final Set<WebrtcAudioManager.AudioDevice> availableAudioDevices) {
        WebrtcVideoPlayerFactory.getLogger().debug("onAudioManagerDevicesChanged: " + availableAudioDevices + ", "
                + "selected: " + selectedAudioDevice);
    }

    /**
     * Sits between the client and the renderer so the target can be swapped or cleared, and so
     * frames can be counted, cropped, rotated or copied for a snapshot. Its methods are
     * synchronized, so setTarget(null) in dispose cannot interleave with a frame in flight.
     */
    private class ProxyVideoSink implements VideoSink {
        @Nullable
        VideoSink target;

        int framesCount = 0;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            // The sink owns each incoming frame, so a dropped frame must still be released.
            if (target == null) {
                WebrtcVideoPlayerFactory.getLogger().debug("Dropping frame in proxy because target is null.");
                frame.release();
                return;
            }
            ++framesCount;
            WebrtcVideoPlayerFactory.getLogger().debug("Rendering frame number " + framesCount);
            // Fires once after each transition into FRAME_RECEIVED, so a reconnect reports
            // buffering 100 again on its first frame.
            if (state != State.FRAME_RECEIVED) {
                WebrtcVideoPlayerFactory.getLogger().debug("First frame received in state = " + state);
                state = State.FRAME_RECEIVED;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bufferingListener != null) {
                            bufferingListener.onBuffering(WebrtcVideoPlayer.this, 100.0f);
                        }
                    }
                });
            }
            if (snapshotNeeded) {
                WebrtcVideoPlayerFactory.getLogger().debug("Snapshot needed, pass frame to snapshots renderer");
                // The snapshot renderer gets the frame before cropping or rotation, so snapshots
                // show the full source frame.
                snapshotsRenderer.onFrame(frame);
                snapshotNeeded = false;
            }

            if (useCrop) {
                final int cropX, cropY, cropWidth, cropHeight;
                // With rotation 0 the crop starts at the left and top margins; with any other
                // rotation it starts at the right and bottom ones.
                cropX = rotation == 0 ? cropLeft : cropRight;
                cropY = rotation == 0 ? cropTop : cropBottom;
                // Example: a 1280x720 frame with margins (100, 50, 100, 50) gives a 1080x620
                // region.
                cropWidth = frame.getRotatedWidth() - cropLeft - cropRight;
                cropHeight = frame.getRotatedHeight() - cropTop - cropBottom;
                final int width = surfaceViewRenderer.getWidth();
                final int height = surfaceViewRenderer.getHeight();
                WebrtcVideoPlayerFactory.getLogger().debug("Apply cropX=" + cropX + ", cropY=" + cropY
                        + ", cropWidth=" + cropWidth + ", cropHeight=" + cropHeight + "; wxh=" + width + "x" + height);
                // The region is scaled straight to the renderer's current pixel size and then
                // wrapped with the player's rotation.
                VideoFrame.Buffer buffer = frame.getBuffer().cropAndScale(cropX, cropY, cropWidth, cropHeight,
                        width, height);
                VideoFrame croppedFrame = new VideoFrame(buffer, rotation, frame.getTimestampNs());

                frame.release();
                target.onFrame(croppedFrame);
                croppedFrame.release();
            } else if (rotation != 0) {
                // The frame's own buffer and timestamp are kept, and only the rotation is replaced
                // by the player's value.
                frame = new VideoFrame(frame.getBuffer(), rotation, frame.getTimestampNs());
                target.onFrame(frame);
                frame.release();
            } else {
                target.onFrame(frame);
                frame.release();
            }
        }

        public synchronized void setTarget(@Nullable VideoSink target) {
            this.target = target;
        }
    }
}
