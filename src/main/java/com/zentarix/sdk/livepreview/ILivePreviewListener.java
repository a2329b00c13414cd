/*
 * Callbacks for a camera's live preview: connecting, open, each frame, and errors.
 */
package com.zentarix.sdk.livepreview;

import android.graphics.Bitmap;

import com.zentarix.sdk.core.data.CameraTag;
import com.zentarix.sdk.network.data.error.NetworkError;

public interface ILivePreviewListener {

    void onConnecting(CameraTag camera);

    void onOpen(CameraTag camera);

    /**
     * The image may be null if a frame fails to parse or decode.
     */
    void onPreview(CameraTag camera, Bitmap image);

    void onError(CameraTag camera, NetworkError error);
}
