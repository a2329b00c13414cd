package com.zentarix.sdk.player.vlc;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zentarix.sdk.player.IVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.videolan.libvlc.LibVLC;

/**
 * Owns the single LibVLC instance and records which Context class currently owns the player.
 */
public class VlcPlayerFactory {

    /**
     * Keeps information who owns player.
     * The owner is identified by Context.getClass().
     */
    private final AtomicReference<Class> mOwner = new AtomicReference<>();

    final LibVLC mLibVlc;

    VlcPlayerFactory(Context appContext, List<String> libVlcOptions) {
        // Copied into a new list before being handed to LibVLC.
        List<String> vlcOptions = libVlcOptions == null ? getDefaultOptions(appContext) : libVlcOptions;
        ArrayList<String> options = new ArrayList<>(vlcOptions);
        mLibVlc = new LibVLC(appContext, options);
    }

    /**
     * Get default libVlc options. Use them as a guide if you want to add customizations
     * @return default libVlc options
     */
    public static List<String> getDefaultOptions(Context appContext) {
        List<String> options = new ArrayList<>();
        options.add("--aout=opensles");
        options.add("--audio-time-stretch"); // time stretching
        options.add("--no-stats"); // Disable stats
        options.add("--demux=ffmpeg");
        options.add("--ffmpeg-probesize=1000");
        options.add("--rtsp-tcp"); // Lets RTSP use TCP in opposition to UDP
        options.add("--no-spu"); // no subtitles
        options.add("--vout=android-display");

        // Debuggable builds also get verbose libVLC logging.
        if ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            options.add("-vvv");
        }

        return options;
    }

    /**
     * Creates a new player and makes `owner` its owner
     */
    public IVideoPlayer create(Context owner, VlcVideoLayout playerLayout) {
        // Always takes ownership for `owner`, replacing any current owner.
        synchronized (mOwner) {
            mOwner.set(owner.getClass());
            VlcVideoPlayer player = new VlcVideoPlayer(this, owner);
            // The layout must receive the native player before any of its methods call
            // getMediaPlayer().
            playerLayout.setPlayer(player.nativePlayer());
            return player;
        }
    }

    public boolean isPlayerOwner(Context owner) {
        synchronized (mOwner) {
            return mOwner.get() == owner.getClass();
        }
    }

    public void ownPlayer(Context owner) {
        synchronized (mOwner) {
            mOwner.set(owner.getClass());
        }
    }

    /**
     * Clears player ownership if `owner` owns the player.
     * @param owner who want to release player
     * @return was this `owner` object owning player before call of current method
     */
    public boolean releasePlayer(Context owner) {
        synchronized (mOwner) {
            // The lock is reentrant, so calling isPlayerOwner() while holding it is allowed.
            boolean wasPlayerOwner = isPlayerOwner(owner);
            if (wasPlayerOwner) {
                mOwner.set(null);
            }
            return wasPlayerOwner;
        }
    }


    /**
     * Disposes libVlc.
     */
    public void dispose() {
        mLibVlc.release();
    }
}
