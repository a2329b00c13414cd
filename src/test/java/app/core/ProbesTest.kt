/*
 * Tests device probes under Robolectric by changing one shadowed input at a time and asserting the
 * probe's value. The inputs are a settings value, the audio mode, permissions with SIM state and
 * cell info, an extra display, or the active network's capabilities. In all tests but the display
 * one, the value is also read before the change. The tests share only the Application from
 * RuntimeEnvironment, so each test sets up any state it needs.
 */
package app.core

import android.app.Application
import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import zone.bi.mobile.fingerprint.api.ParameterType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProbesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bootCountIsReadFromGlobalSettings() {
        // With no BOOT_COUNT in Global settings the provider throws ParameterException rather than
        // returning a default; once 7 is stored, a new provider reads 7.
        assertThrows(ParameterException::class.java) { BootCountProvider(app).value }
        Settings.Global.putInt(app.contentResolver, Settings.Global.BOOT_COUNT, 7)
        assertEquals(7, BootCountProvider(app).value)
    }

    @Test
    fun developerSettingsReadsTheDevelopmentFlag() {
        // An absent development flag reads as 0 here, whereas the missing boot count throws.
        assertEquals(0, DeveloperSettingsProvider(app).value)
        Settings.Secure.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        assertEquals(1, DeveloperSettingsProvider(app).value)
    }

    @Test
    fun callStateFollowsTheAudioMode() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // One probe instance is read three times and gives different answers, so it does not keep
        // its first value: normal mode gives 0, MODE_RINGTONE 1 and MODE_IN_CALL 2.
        val probe = CallStateProvider(app)
        assertEquals(0, probe.value)
        audio.mode = AudioManager.MODE_RINGTONE
        assertEquals(1, probe.value)
        audio.mode = AudioManager.MODE_IN_CALL
        assertEquals(2, probe.value)
    }

    @Test
    fun cellSignalGivesTheRegisteredCellsDbm() {
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val saved = mutableMapOf<ParameterType, Any?>()
        // An in-memory ResultStore keyed only by ParameterType; load ignores its ResultKeys
        // argument.
        val store = object : ResultStore {
            override fun save(type: ParameterType, value: Any?) { saved[type] = value }
            override fun load(type: ParameterType, key: ResultKeys) = saved[type]
        }
        val probe = CellSignalCollector(app, store, telephony)
        // Before ACCESS_FINE_LOCATION is granted, reading the value throws
        // PermissionDeniedException.
        assertThrows(PermissionDeniedException::class.java) { probe.value }

        // Permission, a ready SIM and one registered LTE cell with RSRP -95 are set before the
        // next read, which returns the dBm as the string "-95".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY)
        val lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build()).build()
        shadowOf(telephony).setAllCellInfo(listOf(lte))
        assertEquals("-95", probe.value)
    }

    @Test
    fun displayListHoldsTheSecondDisplay() {
        // The assertion expects displayList to hold only the added display's id, so the default
        // display is not in the list, while hasMultipleDisplays still counts both.
        val id = ShadowDisplayManager.addDisplay("w100dp-h200dp")
        val provider = DisplayInfoProvider(app)
        assertEquals(listOf(id), provider.displayList.map { it.first })
        assertTrue(provider.hasMultipleDisplays())
    }

    @Test
    fun vpnIsSeenOnTheActiveNetwork() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no VPN transport on the active network the check is false; once TRANSPORT_VPN is
        // added to the capabilities of cm.activeNetwork, a new check reads true.
        assertEquals(false, VpnConnectionCheck(app).value)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        assertEquals(true, VpnConnectionCheck(app).value)
    }
}
