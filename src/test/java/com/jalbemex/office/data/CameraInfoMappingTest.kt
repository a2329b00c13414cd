/*
 * Parses camera JSON with Gson into CameraInfoDto and maps it with toCameraInfo, checking renamed
 * fields, the decoded snapshot and the defaults for absent fields.
 */
package com.jalbemex.office.data

import android.util.Base64
import com.google.gson.Gson
import com.jalbemex.office.data.dto.response.CameraInfoDto
import com.jalbemex.office.data.dto.response.toCameraInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Camera list (job C1): the video host's camera JSON becomes the CameraInfo the list shows. */
@RunWith(RobolectricTestRunner::class)
class CameraInfoMappingTest {

    /**
     * Clears the global Koin context after each test, since Koin will not start a second context
     * while one is running.
     */
    @After
    fun stop() = stopKoin()

    private fun parse(json: String) = Gson().fromJson(json, CameraInfoDto::class.java).toCameraInfo()

    @Test
    fun cameraJsonBecomesCameraInfoWithDecodedSnapshot() {
        // These bytes are Base64-encoded without line breaks behind a data:image/jpeg prefix, and
        // must come back unchanged in previewImageData.
        val jpeg = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
        val snapshot = "data:image/jpeg;base64," + Base64.encodeToString(jpeg, Base64.NO_WRAP)
        val camera = parse(
            """{"id": 7, "name": "Gate", "camera_model__name": "X1", "obj_id": 12,
               "obj__name": "Home", "obj__uniq_number": "U-12", "online": true, "connected": true,
               "rotation": true, "push_notification_enabled": true, "tariff_id": 3,
               "tariff__name": "Base", "snapshot": "$snapshot"}"""
        )
        assertEquals(7, camera.id)
        // camera_model__name maps to model, obj_id to facilityId and obj__uniq_number to
        // facilityUniqueNumber.
        assertEquals("X1", camera.model)
        assertEquals(12, camera.facilityId)
        assertEquals("U-12", camera.facilityUniqueNumber)
        assertTrue(camera.rotated && camera.pushEnabled && camera.online)
        assertArrayEquals(jpeg, camera.previewImageData)
    }

    @Test
    fun missingFieldsGetDefaultsAndOtherImagesAreNotDecoded() {
        // A PNG data URL leaves previewImageData null, and the missing id and name become 0 and an
        // empty string.
        val camera = parse("""{"snapshot": "data:image/png;base64,AAAA"}""")
        assertEquals(0, camera.id)
        assertEquals("", camera.name)
        assertNull(camera.previewImageData)
    }
}
