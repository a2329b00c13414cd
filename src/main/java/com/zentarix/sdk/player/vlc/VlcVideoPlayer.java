/*
 * Wraps a LibVLC MediaPlayer behind IVideoPlayer. load() builds a Media from a URL with the crop
 * and rotation options stored earlier, gives it to the player and starts playback. An event
 * listener forwards completion, error, position, buffering and archive events to whichever
 * listeners are set. A partial wake lock is acquired when playback starts and released on pause,
 * stop, end, error or dispose(). After dispose() releases the native player, events are ignored
 * and most calls return early or return zero or false.
 */
package com.zentarix.sdk.player.vlc;

import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;

import com.zentarix.sdk.player.IVideoPlayer;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Implementation of {@link IVideoPlayer} interface based on LibVLC
 *
 * @see VlcPlayerFactory
 */
class VlcVideoPlayer implements IVideoPlayer {
    private static final String TAG = "zentarix:vlcVideoPlayer";
    private final VlcPlayerFactory factory;
    private final MediaPlayer mPlayer;
    private final PowerManager.WakeLock mWakeLock;
    private IPlayerCompleteListener mCompleteListener;
    private IBufferingListener mBufferingListener;
    private IArchivePositionListener mArchivePositionListener;
    private IPlayerErrorListener mErrorListener;
    private IPositionChangedListener mPositionChangedListener;
    /**
     * True from load() until stop(); play(), pause() and stop() do nothing while it is false.
     */
    private boolean mHasMedia;
    /**
     * Cleared only by dispose(); once false, event handling and nearly every method stop touching
     * the released native player.
     */
    private boolean mIsActive = true;
    /**
     * Crop in the left+top+width+height form built by setCrop(), e.g. 0+0+640+360.
     */
    private String mCrop;
    /**
     * Degrees as given to setRotation(); load() reduces it modulo 360 before use.
     */
    private int mRotation;

    /**
     * Creates a player
     *
     * @param factory LibVLC instance provider
     * @param context Android context
     */
    VlcVideoPlayer(VlcPlayerFactory factory, Context context) {
        this.factory = factory;
        mPlayer = new MediaPlayer(factory.mLibVlc);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Null when the context yields no PowerManager; the Playing branch and dispose() check for
        // that case.
        mWakeLock = pm != null ? pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG) : null;
    }

    /**
     * Get native player instance
     *
     * @return native player instance
     */
    MediaPlayer nativePlayer() {
        return mPlayer;
    }

    /**
     * Inside this listener, synchronized (this) locks the listener object itself, the same monitor
     * the set*Listener methods lock, so a listener cannot be swapped halfway through a callback.
     */
    private final MediaPlayer.EventListener mMediaPlayerListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(MediaPlayer.Event event) {
            // Events arriving after dispose() are dropped, so nothing reaches listeners of a
            // released player.
            if (!mIsActive) return;
            switch (event.type) {
                case MediaPlayer.Event.EndReached:
                    if (mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    synchronized (this) {
                        if (mCompleteListener != null) {
                            mCompleteListener.onPlayerComplete(VlcVideoPlayer.this);
                        }
                    }
                    break;
                case MediaPlayer.Event.EncounteredError:
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    synchronized (this) {
                        if (mErrorListener != null) {
                            mErrorListener.onError(VlcVideoPlayer.this);
                        }
                    }
                    break;
                case MediaPlayer.Event.PositionChanged:
                    synchronized (this) {
                        if (mPositionChangedListener != null) {
                            mPositionChangedListener.onPositionChanged(VlcVideoPlayer.this, event.getPositionChanged());
                        }
                    }
                    break;
                case MediaPlayer.Event.Buffering:
                    synchronized (this) {
                        if (mBufferingListener != null) {
                            mBufferingListener.onBuffering(VlcVideoPlayer.this, event.getBuffering());
                        }
                    }
                    break;
                case MediaPlayer.Event.Playing:
                    if (mWakeLock != null && !mWakeLock.isHeld()) {
                        // Held until a Paused, Stopped, EndReached or error event, or dispose(),
                        // releases it.
                        mWakeLock.acquire();
                    }
                    break;
                case MediaPlayer.Event.Stopped:
                case MediaPlayer.Event.Paused:
                    if (mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    break;
                // The values passed on are the player's current time, total length and rate, read
                // when the event arrives, not values carried by the event.
                case 336: // archive position changed
                    synchronized (this) {
                        if (mArchivePositionListener != null) {
                            mArchivePositionListener.onArchivePosition(
                                    VlcVideoPlayer.this,
                                    mPlayer.getTime(),
                                    mPlayer.getLength(),
                                    mPlayer.getRate()
                            );
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setCompleteListener(IPlayerCompleteListener listener) {
        synchronized (mMediaPlayerListener) {
            mCompleteListener = listener;
        }
    }

    @Override
    public void setBufferingListener(IBufferingListener listener) {
        synchronized (mMediaPlayerListener) {
            mBufferingListener = listener;
        }
    }

    @Override
    public void setArchivePositionListener(IArchivePositionListener listener) {
        synchronized (mMediaPlayerListener) {
            mArchivePositionListener = listener;
        }
    }

    @Override
    public void setPlayerErrorListener(IPlayerErrorListener listener) {
        synchronized (mMediaPlayerListener) {
            mErrorListener = listener;
        }
    }

    @Override
    public void load(String url) {
        if (!mIsActive) return;
        Uri uri = Uri.parse(url);
        // Clears mHasMedia and stops the previous stream before the new media is set; it does
        // nothing if nothing was loaded.
        stop();
        Media media = new Media(factory.mLibVlc, uri);
        // Hardware decoding is turned off for every media this player loads.
        media.setHWDecoderEnabled(false, false);
        media.addOption(":clock-jitter=0");
        media.addOption(":clock-synchro=0");
        if (mCrop != null) media.addOption(":crop=" + mCrop);
        // Example: a rotation of 450 gives 450 % 360 = 90 and adds transform-type=90; 0 or 360
        // adds no transform filter.
        if (mRotation % 360 != 0) {
            media.addOption(":video-filter=transform");
            media.addOption(":transform-type=" + (mRotation % 360));
        }
        mPlayer.setMedia(media);
        // The local Media handle is released once it has been passed to setMedia().
        media.release();
        mHasMedia = true;
        // The listener is attached on each load. play() comes last because it returns early unless
        // mHasMedia is already true.
        mPlayer.setEventListener(mMediaPlayerListener);
        mPlayer.setVolume(100);
        play();
    }

    @Override
    public boolean hasMedia() {
        return mIsActive && mHasMedia;
    }

    @Override
    public void setCrop(int left, int top, int width, int height) {
        if (!mIsActive) return;
        // libvlc takes crop and rotation as options of the media, so both apply from the next
        // load() on.
        mCrop = left + "+" + top + "+" + width + "+" + height;
    }

    @Override
    public void play() {
        if (!mIsActive) return;
        if (!this.hasMedia()) return;
        mPlayer.play();
    }

    @Override
    public void pause() {
        if (!mIsActive) return;
        if (!this.hasMedia()) return;
        mPlayer.pause();
    }

    @Override
    public void stop() {
        if (!mIsActive) return;
        if (!this.hasMedia()) return;
        // Cleared first, so a later play() does nothing until load() sets new media.
        mHasMedia = false;
        mPlayer.pause();
        mPlayer.stop();
    }

    @Override
    public long getPosition() {
        if (!mIsActive) return 0;
        return mPlayer.getTime();
    }

    @Override
    public boolean isPlaying() {
        return mIsActive && mPlayer.isPlaying();
    }

    @Override
    public int getVolume() {
        if (!mIsActive) return 0;
        return mPlayer.getVolume();
    }

    @Override
    public void setVolume(int vol) {
        if (!mIsActive) return;
        // Checked only while active, so after dispose() an out-of-range value is ignored rather
        // than thrown.
        if (vol < 0 || vol > 100) {
            throw new IndexOutOfBoundsException("Volume is not in 0..100% range");
        }
        mPlayer.setVolume(vol);
    }

    @Override
    public void setRotation(int degrees) {
        if (!mIsActive) return;
        mRotation = degrees;
    }

    /**
     * libvlc for Android has no snapshot call, so no file is written.
     */
    @Override
    public boolean takeSnapshot(String path, int width, int height) {
        return false;
    }

    @Override
    public void setPositionChangedListener(IPositionChangedListener listener) {
        synchronized (mMediaPlayerListener) {
            mPositionChangedListener = listener;
        }
    }

    @Override
    public void dispose() {
        // Second and later calls return here, so the native player and the wake lock are released
        // only once.
        if (!mIsActive) return;
        mIsActive = false;
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mPlayer.release();
    }
}
