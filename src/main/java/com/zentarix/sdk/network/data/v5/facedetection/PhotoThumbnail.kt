/*
 * Holds one thumbnail's url and quality, and splits its resolution list into width and height.
 */
package com.zentarix.sdk.network.data.v5.facedetection

data class PhotoThumbnail(
    val url: String?,

    private val resolution: List<Int>?,

    val quality: Float?
) {
    /**
     * Only a two-element list counts, read as width then height: [320, 240] gives 320 and 240, and
     * any other size gives null for both.
     */
    private val wh: List<Int>?
        get() = if (resolution?.size != 2) {
            null
        } else {
            resolution
        }

    val width: Int?
        get() = wh?.get(0)

    val height: Int?
        get() = wh?.get(1)
}
