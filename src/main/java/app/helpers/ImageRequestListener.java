/*
 * Coil image request listener with no overrides of its own, so it keeps whatever behavior the
 * listener interface defines.
 */
package app.helpers;

import coil.request.ImageRequest;

public final class ImageRequestListener implements ImageRequest.Listener {}
