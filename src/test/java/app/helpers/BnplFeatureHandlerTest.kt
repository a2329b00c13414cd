/*
 * Drives BnplFeatureHandlerImpl through applyUpdate and reads its options through the option
 * helper, checking how the merchant, bank, user and config inputs combine.
 */
package app.helpers

import app.helpers.BnplFeatureHandlerImpl.FeatureUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BnplFeatureHandlerTest {

    private fun BnplFeatureHandlerImpl.option(key: FeatureOption): Boolean = getOption(key)

    @Test
    fun systemFlagNeedsMerchantAndBankWhileUserFlagStandsAlone() {
        val handler = BnplFeatureHandlerImpl()
        handler.applyUpdate(FeatureUpdate.EnabledByMerchant(true))
        // Merchant consent alone leaves BY_SYSTEM false; it becomes true only once the bank also
        // agrees, and BY_USER stays false until the user update.
        assertEquals(false, handler.option(FeatureOption.Key.BY_SYSTEM))
        handler.applyUpdate(FeatureUpdate.EnabledByBank(true))
        assertEquals(true, handler.option(FeatureOption.Key.BY_SYSTEM))
        assertEquals(false, handler.option(FeatureOption.Key.BY_USER))

        handler.applyUpdate(FeatureUpdate.EnabledByUser(true))
        // Clearing isConfigEnabled turns BY_SYSTEM off but leaves BY_USER true.
        handler.isConfigEnabled = false
        assertEquals(false, handler.option(FeatureOption.Key.BY_SYSTEM))
        assertEquals(true, handler.option(FeatureOption.Key.BY_USER))
    }

    @Test
    fun otherEventsChangeNothingAndOtherOptionsThrow() {
        val handler = BnplFeatureHandlerImpl()
        // An unknown event and null change nothing; an option that is neither key throws
        // IllegalStateException.
        handler.applyUpdate(object : FeatureEvent {})
        handler.applyUpdate(null)
        assertEquals(false, handler.option(FeatureOption.Key.BY_USER))
        assertThrows(IllegalStateException::class.java) { handler.option(object : FeatureOption {}) }
    }
}
