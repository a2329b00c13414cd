/*
 * Holds a process-wide logger that the player classes read through getLogger, and builds players.
 * init stores the logger and refuses a second call until deinit clears it, while getLogger throws
 * before init, so init must run before any player is created. create uses the layout both as the
 * player's render surface and as the receiver of its renderer events.
 */
package com.zentarix.sdk.player.webrtc;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentarix.sdk.logger.abstraction.Logger;
import com.zentarix.sdk.player.IVideoPlayer;

public class WebrtcVideoPlayerFactory {

    @Nullable
    private static Logger loggerInstance;

    /**
     * Private, so init is the only way to set the shared logger.
     */
    private WebrtcVideoPlayerFactory(@Nullable Logger loggerInstance) {
        WebrtcVideoPlayerFactory.loggerInstance = loggerInstance;
    }

    public @NonNull IVideoPlayer create(@NonNull Activity activity,
                                        @NonNull WebrtcVideoLayout videoWebrtcLayout) {
        WebrtcVideoPlayer webrtcVideoPlayer = new WebrtcVideoPlayer(
                activity,
                videoWebrtcLayout
        );
        // The same layout receives the renderer events so it can resize to the frame and surface
        // sizes.
        webrtcVideoPlayer.setRendererEvents(videoWebrtcLayout);
        return webrtcVideoPlayer;
    }

    public static @NonNull Logger getLogger() {
        if (loggerInstance == null) {
            throw new IllegalStateException("WebrtcVideoPlayerFactory is not initialized.");
        }
        return loggerInstance;
    }

    public static WebrtcVideoPlayerFactory init(@NonNull Logger logger) {
        if (loggerInstance != null) {
            throw new IllegalStateException("WebrtcVideoPlayerFactory is already initialized; call deinit first.");
        }
        return new WebrtcVideoPlayerFactory(logger);
    }

    public static void deinit() {
        // Clearing the logger lets init be called again; players that log afterwards get an
        // exception from getLogger.
        if (loggerInstance != null) {
            loggerInstance = null;
        }
    }
}
