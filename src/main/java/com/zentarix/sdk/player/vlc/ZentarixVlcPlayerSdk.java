/*
 * Process-wide holder for one VlcPlayerFactory: init creates it once from the application context,
 * and getFactory returns it or throws before init.
 */
package com.zentarix.sdk.player.vlc;

import android.content.Context;

import java.util.List;

public class ZentarixVlcPlayerSdk {

    private static VlcPlayerFactory factory;

    public static void initWithDefaultOptions(Context context) {
        init(context, null);
    }

    public static void init(Context context, List<String> libVlcOptions) {
        // A second init throws instead of replacing the factory.
        if (factory != null) {
            throw new IllegalStateException("ZentarixVlcPlayerSdk is already inited");
        }
        // Null options make the factory use its default LibVLC options.
        factory = new VlcPlayerFactory(context.getApplicationContext(), libVlcOptions);
    }

    public static VlcPlayerFactory getFactory() {
        if (factory == null) {
            throw new IllegalStateException("ZentarixVlcPlayerSdk is not inited yet");
        }
        return factory;
    }
}
