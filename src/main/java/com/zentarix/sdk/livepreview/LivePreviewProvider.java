package com.zentarix.sdk.livepreview;

import com.zentarix.sdk.core.data.CameraTag;
import com.zentarix.sdk.logger.abstraction.Logger;
import com.zentarix.sdk.network.data.error.GenericError;
import com.zentarix.sdk.network.data.error.NetworkError;
import com.zentarix.sdk.network.data.v5.ImageQuality;
import com.zentarix.sdk.network.data.v5.LivePreviewChannel;
import com.zentarix.sdk.network.networkcall.CallStatusListener;
import com.zentarix.sdk.network.networkcall.NetworkCall;
import com.zentarix.sdk.network.service.ZentarixNetworkSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps at most one opened preview socket per camera, and changes the map only under the map's own
 * lock.
 */
public class LivePreviewProvider {

    private final Logger log;
    private final ZentarixNetworkSdk zentarixNetworkSdk;
    private final Map<CameraTag, LivePreviewStream> map = new ConcurrentHashMap<>();

    public LivePreviewProvider(ZentarixNetworkSdk zentarixNetworkSdk, Logger log) {
        this.zentarixNetworkSdk = zentarixNetworkSdk;
        this.log = log;
    }

    /**
     * Requests a live preview stream for the camera
     *
     * @param camera   video source
     * @param fps      frames per second of preview
     * @param quality  quality of image
     * @param listener callback to interact with result
     * @return true if request passed, false if a socket is already opened for the camera
     */
    public boolean request(CameraTag camera, float fps, ImageQuality quality, ILivePreviewListener listener) {
        // The map holds only streams whose socket has opened; a stream is added through update
        // once it connects.
        synchronized (map) {
            LivePreviewStream result = map.get(camera);
            if (result != null) {
                log.debug("Already opened socket for: " + camera);
                return false;
            } else {
                requestWebSocketUrl(camera, fps, quality, listener);
                return true;
            }
        }
    }

    private void requestWebSocketUrl(CameraTag camera, float fps, ImageQuality quality, ILivePreviewListener listener) {
        zentarixNetworkSdk.getApi5Service().streamLivePreview(
                camera.toString(),
                fps,
                quality
        ).enqueue(new CallStatusListener<LivePreviewChannel>() {
            @Override
            public void onChanged(NetworkCall<LivePreviewChannel> call, CallStatus status, LivePreviewChannel value,
            NetworkError error) {
                // Statuses other than SUCCEEDED and FAILED are ignored, so the listener hears only
                // the final outcome.
                if (status == CallStatus.SUCCEEDED) {
                    if (value == null) {
                        // A success with no body is reported as an error with code 200, and no
                        // stream is opened.
                        GenericError error1 = new GenericError(200, "EMPTY_URL", "Invalid null url");
                        listener.onError(camera, error1);
                    } else {
                        // Nothing is kept here; the stream registers itself through update once
                        // its socket opens.
                        new LivePreviewStream(LivePreviewProvider.this, camera, value.getUrl(), listener, log);
                    }
                } else if (status == CallStatus.FAILED) {
                    listener.onError(camera, error);
                }
            }
        });
    }

    public void closeAll() {
        synchronized (map) {
            log.debug("Close all: " + map.size());
            for (LivePreviewStream sc : map.values()) {
                doClose(sc);
            }
            log.debug("Close after iterate: " + map.size());
            // doClose does not remove entries, so the map is cleared only after the loop over its
            // values.
            map.clear();
            log.debug("Close after clear: " + map.size());
        }
    }

    /**
     * Replaces the camera's stream and closes the previous socket first, so only one socket per
     * camera stays in the map.
     */
    public void update(CameraTag cameraTag, LivePreviewStream selectedTag) {
        synchronized (map) {
            LivePreviewStream old = map.get(cameraTag);
            if (old != null) {
                // do close old socket if need
                doClose(old);
            }
            map.put(cameraTag, selectedTag);
        }
    }

    /**
     * A stream whose socket never opened has a null socket and nothing to close.
     */
    private void doClose(LivePreviewStream sc) {
        if (sc.webSocket != null)
            sc.webSocket.close();
    }

    public void close(CameraTag cameraTag) {
        synchronized (map) {
            LivePreviewStream webSocket = map.get(cameraTag);
            if (webSocket != null) {
                doClose(webSocket);
                map.remove(cameraTag);
            }
        }
    }

    /**
     * Called from the socket's closed callback; dropping the entry lets a later request for the
     * camera pass. Only the closed stream's own entry is dropped, not a newer stream's.
     */
    void onClosed(CameraTag cameraTag, LivePreviewStream stream) {
        synchronized (map) {
            map.remove(cameraTag, stream);
        }
    }
}
