package com.jalbemex.office.start

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.videolan.libvlc.AWindow
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.ILibVLC
import org.videolan.libvlc.interfaces.IVLCVout

/*
 * The test harness's stand-in for libvlc's native side, as Robolectric stands in for a phone's other natives: only
 * Android builds carry libvlc's native library, and its loader ends the JVM when the library is missing. Here the loader
 * finds it "loaded", and the native methods of the classes shadowed below do nothing: the camera players are built and
 * driven as on a phone, but play and draw nothing. The camera tests register them with @Config(shadows = ...).
 */

@Implements(LibVLC::class)
class ShadowLibVLC {
    companion object {
        @JvmStatic
        @Implementation
        fun loadLibraries() {}
    }
}

@Implements(className = "org.videolan.libvlc.VLCObject")
class ShadowVLCObject

@Implements(MediaPlayer::class)
class ShadowVlcMediaPlayer

/** There is no native video output to hand the views' surfaces to: none are attached. */
@Implements(AWindow::class)
class ShadowAWindow {
    @Implementation
    protected fun attachViews(listener: IVLCVout.OnNewVideoLayoutListener?) {}
}

/** Keeps the address of each medium a player was given, so a test can see what would play. */
@Implements(Media::class)
class ShadowVlcMedia {
    @Implementation
    protected fun nativeNewFromLocation(libVLC: ILibVLC, location: String) {
        locations += location
    }

    companion object {
        val locations = mutableListOf<String>()
    }
}
