/*
 * Chooses whether video renders into a SurfaceView or a TextureView.
 */
package com.zentarix.sdk.player.vlc;

public enum LayoutType {
    SURFACE,
    TEXTURE
}
