package com.zentarix.sdk.player;

/**
 * Playback control returned by VlcPlayerFactory.create().
 */
public interface IVideoPlayer {

    interface IPositionChangedListener {
        /**
         * Called when the playback position changes
         */
        void onPositionChanged(IVideoPlayer player, float position);
    }

    /**
     * Reports absolute frame timestamps, unlike the single float position of
     * IPositionChangedListener.
     */
    interface IArchivePositionListener {
        /**
         * Enhanced version of onPositionChanged() for archive player with stream duration support
         * @param timestamp of new video frame
         * @param duration of video
         * @param cachedSeconds duration of loaded video fragments
         */
        void onArchivePosition(IVideoPlayer player, long timestamp, long duration, float cachedSeconds);
    }

    interface IBufferingListener {
        void onBuffering(IVideoPlayer player, float percent);
    }

    interface IPlayerErrorListener {
        void onError(IVideoPlayer player);
    }

    interface IPlayerCompleteListener {
        void onPlayerComplete(IVideoPlayer player);
    }

    void dispose();

    boolean hasMedia();

    void load(String sourceString);

    long getPosition();

    boolean isPlaying();

    void play();

    void pause();

    void stop();

    void setVolume(int newVolume);

    int getVolume();

    /**
     * Crop is given per edge: left, top, right, bottom.
     */
    void setCrop(int left, int top, int right, int bottom);

    void setRotation(int degrees);

    void setPlayerErrorListener(IPlayerErrorListener playerErrorListener);

    void setPositionChangedListener(IPositionChangedListener positionChangedListener);

    void setArchivePositionListener(IArchivePositionListener positionListener);

    void setBufferingListener(IBufferingListener bufferingListener);

    void setCompleteListener(IPlayerCompleteListener completeListener);

    /**
     * The boolean result tells whether a snapshot was taken.
     */
    boolean takeSnapshot(String path, int width, int height);
}
