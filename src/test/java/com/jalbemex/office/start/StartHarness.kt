package com.jalbemex.office.start

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.biometrics.BiometricPrompt
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import backend.Backend
import com.google.firebase.FirebaseApp
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.ui.activity.MainActivity
import com.jalbemex.office.ui.common.SingleLiveEvent
import java.io.File
import java.security.Security
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import service.PushService

/**
 * Starts the backend stand-in (stubs/backend) and the app as a phone does: Robolectric creates App from the manifest
 * (Koin and the rest), and each test launches MainActivity, then drives the screens through their views.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class StartHarness {

    protected lateinit var backend: Backend
    private val controllers = mutableListOf<ActivityController<MainActivity>>()
    protected val activity: MainActivity get() = controllers.last().get()
    protected val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = Backend().start()
        DeviceKeyStore.entries.clear()
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(DeviceKeyStore())
        // Android's own providers know "AES/CBC/PKCS7Padding", which KeyStoreHelper asks for; the JDK's do not.
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) Security.addProvider(BouncyCastleProvider())
        App.IS_DEMO = false
        // On a phone the manifest's FirebaseInitProvider starts Firebase; Robolectric creates no provider of the manifest.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        // Then Firebase hands the app its push token (PushService.onNewToken), which no JVM gets from Play services.
        Robolectric.buildService(PushService::class.java).create().get().onNewToken(PUSH_TOKEN)
        online(true)
        // The preferences store outlives one test inside Robolectric's sandbox: each test starts as a new install.
        val store = GlobalContext.get().get<DataStore>()
        runBlocking {
            listOf("KEY", "KEY_BIOMETRIC", "TOKEN", "ACTUAL_FACILITY", "TIME_ZONE_ID").forEach {
                store.deleteResult(stringPreferencesKey(it))
            }
            listOf("FIRST_VISIT", "IS_BIOMETRIC_REGISTERED", "THEME").forEach {
                store.deleteResult(booleanPreferencesKey(it))
            }
        }
    }

    /**
     * The app's error channel (ApiExceptionHandler) is a static LiveData that outlives one test in Robolectric's sandbox.
     * When a test stops, a call it cut off may post an error whose runnable the looper's reset drops (the LiveData then
     * ignores every later post), or whose runnable waits for the next test. Each test starts as a new process would: the
     * post left pending is run before any screen observes the channel, and nothing is left to deliver.
     */
    @Before
    fun noErrorPending() {
        val channel = ApiExceptionHandler.apiException
        val field = { name: String -> LiveData::class.java.getDeclaredField(name).apply { isAccessible = true } }
        synchronized(field("mDataLock").get(channel)!!) {
            if (field("mPendingData").get(channel) !== field("NOT_SET").get(null)) {
                Handler(Looper.getMainLooper()).post(field("mPostValueRunnable").get(channel) as Runnable)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        (SingleLiveEvent::class.java.getDeclaredField("mPending").apply { isAccessible = true }.get(channel) as AtomicBoolean).set(false)
    }

    @After
    fun stopAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
        backend.stop()
    }

    protected fun launch(intent: Intent? = null): MainActivity {
        controllers.lastOrNull()?.let { runCatching { it.pause().stop().destroy() } }
        controllers += Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return activity
    }

    /** Runs the main thread (and its clock) until [condition] holds; background calls to the stand-in run meanwhile. */
    protected fun waitFor(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(condition).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) fail("Waited in vain for $what; the screen is ${screenName()}; calls: ${backend.log.filter { it.contains("lk2.") }.takeLast(8)}")
            Thread.sleep(20)
        }
    }

    /** Lets the main thread and the stand-in's calls run for [ms] without waiting for anything. */
    protected fun settle(ms: Long = 2_000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Turns the phone: the system recreates the activity, and its fragments from their saved state. */
    protected fun rotate() {
        controllers.last().recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun newIntent(intent: Intent) {
        controllers.last().newIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun screenName(): String = runCatching {
        context.resources.getResourceEntryName(activity.findNavController(R.id.fragmentContainerView).currentDestination!!.id)
    }.getOrDefault("none")

    protected fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        .childFragmentManager.primaryNavigationFragment!!

    protected fun waitForScreen(id: Int) = waitFor(context.resources.getResourceEntryName(id)) {
        activity.findNavController(R.id.fragmentContainerView).currentDestination?.id == id &&
                screen().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }.also { if (System.getenv("SHOTS") != null) { settle(1500); screenshot("all/${javaClass.simpleName}-${shotCount++}-${screenName()}") } }
    private var shotCount = 0

    protected fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)
        ?: error("No view ${context.resources.getResourceEntryName(id)} on ${screenName()}")

    protected fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun click(id: Int) {
        val target = view<View>(id)
        check(target.isEnabled) { "${context.resources.getResourceEntryName(id)} is disabled" }
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [pin] on the PIN keypad: for each digit, the key of the keypad labelled with it, which must be on screen. */
    protected fun pin(pin: String) = pin.forEach { digit ->
        val key = view<View>(R.id.pinKeyboardView).touchables.single { (it as? Button)?.text?.toString() == "$digit" }
        check(key.getGlobalVisibleRect(Rect())) { "The key $digit is not on screen" }
        key.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The alert on screen (one with a button; the loading dialog has none), if any. */
    protected fun dialog(): Dialog? = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && it.findViewById<Button>(android.R.id.button1)?.visibility == View.VISIBLE }

    protected fun dialogText(): String = dialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()

    protected fun confirmDialog() {
        dialog()!!.findViewById<Button>(android.R.id.button1)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Splash, then onboarding on a first visit (skipped here), then the login screen. */
    protected fun startToLogin() {
        launch()
        waitFor("onboarding or login") { screenName() == "onBoardingFragment" || screenName() == "loginFragment" }
        if (screenName() == "onBoardingFragment") {
            waitForScreen(R.id.onBoardingFragment)
            click(R.id.resumeButton)
        }
        waitForScreen(R.id.loginFragment)
    }

    /** From the login screen to the PIN screen with the stand-in's customer account. */
    protected fun signIn(email: String = Backend.USER_EMAIL, password: String = Backend.USER_PASSWORD) {
        type(R.id.emailInputText, email)
        click(R.id.nextButton)
        waitForScreen(R.id.enterPasswordFragment)
        type(R.id.passwordInputText, password)
        click(R.id.enterButton)
    }

    protected fun online(connected: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        else shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the fingerprint prompt as a phone with no fingerprint enrolled does. */
    protected fun noFingerprint() {
        waitFor("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS, "No fingerprints")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws the whole window into target/screenshots/[name].png. */
    protected fun screenshot(name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    protected fun stored(key: String) = runBlocking {
        GlobalContext.get().get<DataStore>().getResult(stringPreferencesKey(key))
    }

    /** Signs in and creates the PIN 1234, which leads to the main screen (or to [landing], where the server sends). */
    protected fun createPin(landing: Int = R.id.mainFragment) {
        startToLogin()
        signIn()
        waitForScreen(R.id.pinCodeFragment)
        pin("1234")
        pin("1234")
        noFingerprint()
        waitForScreen(landing)
    }

    /** From the add-contract screen: the contract 12345678901, the phone offered, the SMS code, then the success screen. */
    protected fun linkContract() {
        type(R.id.inputContractView, "12345678901")
        click(R.id.nextButton)
        waitForScreen(R.id.enterPhoneFragment)
        click(R.id.nextButton)
        waitForScreen(R.id.enterSmsCodeFragment)
        type(R.id.smsCodeInputView, backend.lastSmsCode()!!)
        click(R.id.nextButton)
        waitForScreen(R.id.successfulAddContractFragment)
    }

    companion object {
        const val PUSH_TOKEN = "push-token-1"
    }
}
