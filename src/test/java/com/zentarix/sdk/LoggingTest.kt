/*
 * Tests the SDK's masking of secrets in logs. One test runs a real token request with file logging
 * on and reads the log files back. The others feed strings to the maskers directly.
 * TimberLogger.init is global, so @After puts DryRun back; otherwise a file logger would carry
 * into other tests.
 */
package com.zentarix.sdk

import android.app.Application

import com.zentarix.sdk.core.stringmasking.PartialStringMasking
import com.zentarix.sdk.core.stringmasking.SecretStringMasking
import com.zentarix.sdk.logger.DebugRun
import com.zentarix.sdk.logger.DryRun
import com.zentarix.sdk.logger.LogFileWriterOptions
import com.zentarix.sdk.logger.TimberLogger
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggingTest {
    private val server = localServer()

    @After
    fun stop() {
        TimberLogger.init(DryRun)
        server.shutdown()
    }

    @Test
    fun `J12 writes the SDK's HTTP log to a file with password and tokens masked`() {
        val folder = Files.createTempDirectory("zx-logs").toFile()
        TimberLogger.init(DebugRun(logFileWriterOption = LogFileWriterOptions(folder)))
        server.enqueue(json(tokenJson(server)))
        // In the test kit's sdk(), secretKeeper = true also raises the HTTP log level to BODY, so
        // the form and the JSON reply both reach the log.
        sdk(server, token = null, logger = TimberLogger, secretKeeper = true).requestAccessToken("user", "hunter22")

        var text = ""
        // Writing to the file can lag behind the call. The loop flushes and rereads every file in
        // the folder up to 50 times, 100 ms apart (about 5 s), and stops once the reply's
        // refresh_token field appears.
        for (i in 0 until 50) {
            TimberLogger.flush()
            Thread.sleep(100)
            text = folder.walk().filter { it.isFile }.joinToString("") { it.readText() }
            if (text.contains("\"refresh_token\"")) break
        }
        assertTrue(text, text.contains("/auth/oauth/token"))
        assertTrue(text, text.contains("password=****"))
        // TOKEN has 20 characters, so the log is expected to keep its first 14 and show the last
        // six as asterisks.
        assertTrue(text, text.contains("\"access_token\":\"${TOKEN.dropLast(6)}******\""))
        assertFalse(text.contains("hunter22"))
        assertFalse(text.contains(TOKEN))
    }

    @Test
    fun `masking keeps the head of a secret or hides it whole`() {
        assertEquals("abcd******", PartialStringMasking(maskLastN = 6).map("abcdefghij"))
        // A secret no longer than maskLastN is hidden whole: "abc" with maskLastN 6 gives three
        // '#'.
        assertEquals("###", PartialStringMasking(maskLastN = 6, maskChar = '#').map("abc"))
        assertEquals("****", PartialStringMasking().map("abcd"))
        assertEquals("****", SecretStringMasking().map("any length secret"))
    }

    @Test
    fun `a new access token is masked wherever it appears in later logs`() {
        val keeper = sdk(server, secretKeeper = true).secretKeeper!!
        val masked = keeper.map("GET /cameras?access_token=$TOKEN -> {\"owner\":\"$TOKEN\"}")

        assertFalse(masked.contains(TOKEN))
        assertEquals(2, Regex.fromLiteral(TOKEN.dropLast(6) + "******").findAll(masked).count())
    }
}
