/*
 * Hosts the app's navigation-driven screen and implements ActivityControl, so fragments can drive
 * loading dialogs, the bottom bar, badges, colors, orientation and the start destination. onCreate
 * picks a theme before inflating the layout and wires the bottom navigation to the NavController.
 * Push data arrives two ways: a receiver that lives from onCreate to onDestroy reroutes the graph
 * while logged in, and pushAction reads the launch intent, with a result cached by onNewIntent
 * taking precedence. A second receiver, active only between onStart and onStop, swaps the content
 * for an offline panel. onStop stamps a time that onResume checks to restart the process after a
 * long absence.
 */
package com.jalbemex.office.ui.activity

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.forEach
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.databinding.ActivityMainBinding
import com.jalbemex.office.domain.model.CameraPushAction
import com.jalbemex.office.ui.dialogs.DemoDialog
import com.jalbemex.office.ui.widget.DeltaAppWidget
import com.jalbemex.office.ui.widget.updateWidget
import com.jalbemex.office.utils.extensions.dialogProgress
import com.jalbemex.office.utils.extensions.getColorCompat
import com.jalbemex.office.utils.extensions.isConnected
import com.jalbemex.office.utils.extensions.isValidURl
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.visibleOrGone
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity(), ActivityControl {

    companion object {
        /**
         * Framework connectivity action that onStart listens for to toggle the offline panel.
         */
        const val CONNECT_RECEIVER = ConnectivityManager.CONNECTIVITY_ACTION
        /**
         * Only broadcasts with this action reach pushActionReceiver.
         */
        const val PUSH_MAIN_ACTION = "PUSH_MAIN_FRAGMENT_ACTION"

        /**
         * Opened in an external app from the demo dialog's second callback.
         */
        const val DELTA_URL = "https://www.vendor-site.example/"

        /**
         * Milliseconds between onStop and onResume after which the process is restarted; 120_000
         * ms is two minutes.
         */
        private const val TIMEOUT_TIME_FOR_REBOOT = 120_000
        /**
         * Offsets applied to the unread badge in bottomBadge, together with VERTICAL_CORRECTION.
         */
        private const val HORIZONTAL_CORRECTION = 5
        private const val VERTICAL_CORRECTION = 20

        /**
         * Bundle key under which handleIntent passes a link's last path segment to the
         * change-password screen.
         */
        const val TOKEN = "TOKEN"
    }

    /**
     * Bound to the activityContainer view, so it must not be read before setContentView in
     * onCreate.
     */
    private val binding by viewBinding(ActivityMainBinding::bind, R.id.activityContainer)
    private val viewModel by viewModel<MainActivityViewModel>()

    /**
     * Lazy because the nav host only exists once the layout is set.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.fragmentContainerView)
    }

    /**
     * Set by onNewIntent for an alarm push; pushAction returns it ahead of anything in the launch
     * intent.
     */
    private var pushResult: NavigateFromPushAction? = null

    /**
     * Time of the last onStop; null while the activity is visible or after a short absence.
     */
    private var startTime: Long? = null

    /**
     * Kept so that showLoading(false) can dismiss the dialog that was shown last.
     */
    private var dialog: AlertDialog? = null

    /**
     * On each connectivity change it reads the current state. When offline it shows the offline
     * panel, hides the fragment container and disables every bottom tab; when online it reverses
     * all three.
     */
    private val internetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runOnUiThread {
                val isConnect = context.isConnected
                with(binding) {
                    outOfInternetContainer.outOfInternetLayout.visibleOrGone(!isConnect)
                    fragmentContainerView.visibleOrGone(isConnect)
                    bottomNavigationView.menu.forEach {
                        it.isEnabled = isConnect
                    }
                }
            }
        }
    }

    /**
     * Does nothing while logged out. Extras are tested in a fixed order, so an intent carrying
     * both rid and notification_id takes only the facility branch.
     */
    private val pushActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!viewModel.isLogin) return
            when {
                intent.hasExtra("rid") -> {
                    val id = intent.extras?.getInt("rid")
                    if (id != null) {
                        viewModel.changeFacility(id)
                        // Rebuilding the graph with the main screen as start drops the whole back
                        // stack.
                        setStartDestination(R.id.mainFragment)
                    }
                }

                intent.hasExtra("notification_id") -> {
                    val actionPush = intent.extras?.getString("notification_id")
                    setStartDestination(R.id.chatFragment, bundleOf("notification_id" to actionPush))
                }

                intent.hasExtra("camera_push") -> {
                    // A missing or mistyped extra yields null, and the branch then does nothing.
                    val actionPush = intent.extras?.getParcelable<CameraPushAction>("camera_push")
                    actionPush?.let {
                        // Cancels the originating notification, using id 0 when none is given. The
                        // video screen is then pushed on top of the current stack rather than
                        // replacing the graph.
                        closeNotification(it.notifyId.orZero())
                        navController.navigate(
                            R.id.videoMonitoringFragment,
                            bundleOf("camera_push" to it)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is set, or the framework throws.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        // Shared elements use Material's container transform when leaving for another activity.
        // Turning the overlay off draws them inside the view hierarchy.
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementsUseOverlay = false

        super.onCreate(savedInstanceState)

        // Blocks the main thread until the time zone and theme flag are read, because setTheme has
        // to run before setContentView inflates the layout.
        runBlocking {
            viewModel.timeZone()?.let { App.TIME_ZONE = it }
            val isDark = viewModel.isDarkMode()
            if (isDark) setTheme(R.style.darkTheme)
            if (!isDark) setTheme(R.style.lightTheme)
        }

        // API 33+ takes the export flag directly, while older versions go through ContextCompat.
        // Both register the receiver as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            baseContext.registerReceiver(
                pushActionReceiver,
                IntentFilter(PUSH_MAIN_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                baseContext,
                pushActionReceiver,
                IntentFilter(PUSH_MAIN_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        setContentView(R.layout.activity_main)

        binding.outOfInternetContainer.outOfInternetCloseButton.setOnClickListener {
            closeOutOfInternet()
        }

        // Each tab consumes its long click, so the default long-press behaviour never runs.
        binding.bottomNavigationView.menu.forEach {
            binding.bottomNavigationView.findViewById<View>(it.itemId)?.setOnLongClickListener {
                return@setOnLongClickListener true
            }
        }

        // Uses the local extension below instead of the NavigationUI default.
        binding.bottomNavigationView.setOnItemSelectedListener {
            it.onNavDestinationSelected(navController)
        }

        // The badge shows the sum of both counters, e.g. 3 unread messages plus 2 notifications
        // gives 5.
        viewModel.chatCounters.observe(this) { counters ->
            val countUnread = counters.countUnreadMessages + counters.countUnreadNotification
            bottomBadge(countUnread)
        }

        viewModel.actualFacilityInfo.observe(this) {
            updateWidget(DeltaAppWidget::class.java)
        }
    }


    /**
     * Navigates to the destination whose id equals the menu item id and reports whether it is now
     * current. Items whose order lacks CATEGORY_SECONDARY first pop back to the graph's start
     * destination and save the popped state. restoreState brings back a tab's saved stack when it
     * is reselected. Any exception from navigate, such as an unknown id, yields false, so the tab
     * is not selected.
     */
    private fun MenuItem.onNavDestinationSelected(
        controller: NavController,
    ): Boolean {

        val builder = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)

        if ((order and Menu.CATEGORY_SECONDARY) == 0) {
            builder.setPopUpTo(
                controller.graph.findStartDestination().id,
                inclusive = false,
                saveState = true
            )
        }
        val options = builder.build()
        return try {
            controller.navigate(	itemId, null, options)

            // Checks the whole parent chain, so landing inside a nested graph whose id equals the
            // item id also counts.
            controller.currentDestination?.matchDestination(itemId) == true
        } catch (e: Throwable) {
            false
        }
    }

    private fun NavDestination.matchDestination(@IdRes destId: Int): Boolean =
        hierarchy.any { it.id == destId }


    /**
     * Inflates a fresh graph on every call; setting it clears the back stack and hands args to the
     * new start destination.
     */
    override fun setStartDestination(@IdRes directionID: Int, args: Bundle?) {
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        navGraph.setStartDestination(directionID)
        navController.setGraph(navGraph, args)
    }


    /**
     * App links are handled first. For alarm pushes, the action is then cached for the next
     * pushAction call.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        handleIntent(intent)
        if (intent.hasExtra("alarm_id") && intent.hasExtra("object_id")) {
            pushResult = intent.extras?.getString("object_id").orEmpty().let { objectId ->
                val alarmId = intent.extras?.getInt("alarm_id").orZero()
                NavigateFromPushAction.OpenMainAndCancelAlarm(objectId, alarmId)
            }
            // Only while logged in is the graph reset to start at the auth screen.
            if (viewModel.isLogin) {
                setStartDestination(R.id.authFragment)
            }

        }
    }

    private fun handleIntent(intent: Intent?) {
        val appLinkData = intent?.dataString
        // Only a data string that passes isValidURl counts as a link. A path ending in
        // /reset/abc123 passes the token abc123, and a link with no path passes an empty token.
        if (appLinkData != null && isValidURl(appLinkData)) {
            val token = Uri.parse(appLinkData).lastPathSegment.orEmpty()
            val args = bundleOf(TOKEN to token)
            // The link is consumed once, so a later resume does not open the screen again.
            intent?.data = null
            navController.navigate(R.id.changePasswordFragment, args)
        }
    }

    /**
     * Only the panel is updated; the content container and tabs keep whatever state the receiver
     * last set.
     */
    override fun closeOutOfInternet() {
        binding.outOfInternetContainer.outOfInternetLayout.visibleOrGone(!baseContext.isConnected)
    }

    /**
     * Each true call replaces the stored dialog, while false dismisses the stored one, if any.
     */
    override fun showLoading(isVisible: Boolean) {
        if (isVisible) {
            dialog = dialogProgress(context = this, layoutInflater = layoutInflater)
                ?.apply { show() }
        } else {
            dialog?.dismiss()
        }
    }

    override fun visibleBottomNavigation(isVisible: Boolean) {
        binding.bottomNavigationView.visibleOrGone(isVisible)
    }

    /**
     * Clears the view model state, then restarts the graph at login, dropping the back stack.
     */
    override fun unauthorized() {
        clear()
        setStartDestination(R.id.loginFragment)
    }


    /**
     * The bar background fades from the first drawable to the second over 250 ms.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added and translucency cleared so that statusBarColor
     * takes effect. Status bar icons turn dark in light mode.
     */
    override fun changeColor(colors: Array<ColorDrawable>, isDarkMode: Boolean) {
        val transitionDrawable = TransitionDrawable(colors)

            binding.bottomNavigationView.background = transitionDrawable

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            transitionDrawable.startTransition(250)
            WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightStatusBars =
                !isDarkMode
            val colorId =
                if (isDarkMode) R.color.backgroundColorsDark else R.color.backgroundColorsLight
            val colorTextId =
                if (isDarkMode) R.color.textColorPrimaryDark else R.color.textColorPrimaryLight
            val color = baseContext.getColorCompat(colorId)
            val colorText = baseContext.getColorCompat(colorTextId)
            statusBarColor = color
            with(binding) {
                outOfInternetContainer.outOfInternetLayout.setBackgroundColor(color)
                outOfInternetContainer.titleView.setTextColor(colorText)
            }
        }
    }


    /**
     * The badge sits on the third menu item (index 2), so the menu needs at least three items.
     * Zero hides the badge without removing it; any other count, e.g. 5, shows it.
     */
    override fun bottomBadge(count: Int) {
        val badgeIndex = binding.bottomNavigationView.menu.getItem(2).itemId
        if (count != 0) {
                val badge = binding.bottomNavigationView.getOrCreateBadge(
                    badgeIndex
                )
                badge.isVisible = true
                badge.backgroundColor =
                    baseContext.getColorCompat(R.color.badgeSelectedBackgroundColor)
                badge.horizontalOffset = HORIZONTAL_CORRECTION
                badge.verticalOffset = VERTICAL_CORRECTION
                badge.number = count

        } else {
                binding.bottomNavigationView.getOrCreateBadge(
                    badgeIndex
                ).isVisible = false

        }
    }

    override fun updateCounterUnreadMessages() {
        viewModel.updateCounter()
    }

    override fun showDemoDialog() {
        // The first callback clears state and logs out; unauthorized clears the state a second
        // time. The second callback opens DELTA_URL, and if no app can handle it, the exception is
        // caught and nothing happens.
        DemoDialog(this, {
            clear()
            unauthorized()
        }, {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(DELTA_URL) }
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }).show()
    }

    override fun clear() {
        viewModel.clearState()
    }

    override fun sendAlarm() {
        binding.alarmSnackBar.show()
    }

    override fun selectBottomTab(position: Int) {
        // Marks the tab at the given zero-based position as checked.
        binding.bottomNavigationView.menu.getItem(position).isChecked = true
    }


    /**
     * Unlike the receiver, it does not check login. The extras are tested in this order: rid, then
     * notification_id, then alarm, then camera. rid changes the facility but leaves the graph
     * alone, notification_id resets the graph to chat, and camera_push cancels its notification.
     */
    override fun pushAction(): NavigateFromPushAction {
        pushResult?.let { return it }
        when {
            intent.hasExtra("rid") -> {
                val id = intent.extras?.getInt("rid")
                if (id != null) {
                    viewModel.changeFacility(id)
                }
                return NavigateFromPushAction.OpenMain
            }

            intent.hasExtra("notification_id") -> {
                val actionPush = intent.extras?.getString("notification_id")
                setStartDestination(R.id.chatFragment, bundleOf("notification_id" to actionPush))
                return NavigateFromPushAction.OpenMessage
            }

            intent.hasExtra("alarm_id") && intent.hasExtra("object_id") -> {
                val objectId = intent.extras?.getString("object_id").orEmpty()
                val alarmId = intent.extras?.getInt("alarm_id").orZero()
                return NavigateFromPushAction.OpenMainAndCancelAlarm(objectId, alarmId)
            }

            intent.hasExtra("camera_push") -> {
                val camera = intent.extras?.getParcelable<CameraPushAction>("camera_push")
                // Runs even when the parcelable is null, and then cancels id 0.
                closeNotification(camera?.notifyId.orZero())
                return if (camera != null) NavigateFromPushAction.OpenCamera(camera)
                else NavigateFromPushAction.OpenMain
            }

            else -> return NavigateFromPushAction.OpenMain
        }
    }

    private fun closeNotification(notifyId: Int) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notifyId)
    }

    override fun onMain() {
        setStartDestination(R.id.mainFragment)
    }

    /**
     * When system auto-rotate is on, a portrait request becomes UNSPECIFIED unless the video
     * screen is closing, which lets the sensor decide. For example, portrait with rotate on and
     * closeVideoFrag false gives unspecified, but closeVideoFrag true forces portrait.
     * Non-portrait requests pass through unchanged.
     */
    override fun changeOrientation(newOrientation: Int, closeVideoFrag: Boolean) {
        val isRotate =
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
        val orientation =
            if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isRotate && !closeVideoFrag) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                newOrientation
            }
        requestedOrientation = orientation
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so connectivity is only tracked while the activity
        // is visible.
        baseContext.registerReceiver(
            internetReceiver,
            IntentFilter(CONNECT_RECEIVER)
        )
    }

    override fun onResume() {
        super.onResume()
        App.IS_ACTIVE = true
        val startAt = Calendar.getInstance().timeInMillis
        // Compares against the stamp from onStop. A gap of 130000 ms restarts the process, while
        // 60000 ms just clears the stamp.
        startTime?.let { start ->
            if (startAt - start > TIMEOUT_TIME_FOR_REBOOT)
                ProcessPhoenix.triggerRebirth(this)
            else startTime = null
        }
        // Runs on every resume, so links in the launch intent are handled even without
        // onNewIntent.
        handleIntent(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val isRotate =
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
        // With auto-rotate on, regaining focus on the camera player unlocks orientation again.
        if (hasFocus && isRotate) {
            val on = navController.currentDestination?.id == R.id.cameraPlayerFragment
            if (on) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code is ignored.
        when (requestCode) {
            // Google Pay payment data result
            991 -> {
                when (resultCode) {
                    RESULT_OK -> data?.let { intent ->
                        PaymentData.getFromIntent(intent)?.let { paymentData ->
                            try {
                                // Reads paymentMethodData.tokenizationData.token. A missing key or
                                // bad JSON falls to the catch and stores null, the same as
                                // cancellation or an error.
                                val token = JSONObject(paymentData.toJson())
                                    .getJSONObject("paymentMethodData")
                                    .getJSONObject("tokenizationData")
                                    .getString("token")
                                viewModel.setGoogleToken(token)
                            } catch (e: Throwable) {
                                viewModel.setGoogleToken(null)
                            }

                        }
                    }

                    RESULT_CANCELED -> {
                        viewModel.setGoogleToken(null)
                    }

                    AutoResolveHelper.RESULT_ERROR -> {
                        viewModel.setGoogleToken(null)
                    }
                }
            }
        }
    }

    override fun onStop() {
        // The unregister and timestamp happen before super.onStop; onResume reads the stamp.
        App.IS_ACTIVE = false
        baseContext.unregisterReceiver(internetReceiver)
        startTime = Calendar.getInstance().timeInMillis
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only here, matching its registration in onCreate.
        baseContext.unregisterReceiver(pushActionReceiver)
    }
}
