/*
 * Drives a home-screen widget that shows one facility's guard status and lets the user ask for
 * arming, disarming or a refresh. Rendering goes one way: updateAllWidgets finds every placed
 * instance of this provider and gives each the same AppWidgetData through updateView, which builds
 * RemoteViews and pushes them. Taps return as broadcasts built by getPendingSelfIntent. onReceive
 * does no work itself; it turns refresh and guard actions into persisted JobScheduler jobs aimed
 * at AppWidgetService. Guard actions are scheduled only when the broadcast carries a sender
 * PendingIntent created by this package.
 */
package com.jalbemex.office.ui.widget

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.os.persistableBundleOf

import com.jalbemex.office.R
import com.jalbemex.office.domain.model.AppWidgetData
import com.jalbemex.office.ui.activity.MainActivity

/**
 * Implementation of App Widget functionality.
 */
class DeltaAppWidget : AppWidgetProvider() {

    companion object {

        /**
         * Action strings for broadcasts sent back to this provider; onReceive matches on them
         * exactly.
         */
        const val ACTION_UPDATE_CLICK = "ACTION_UPDATE_CLICK"
        const val ACTION_OPEN_APP = "ACTION_OPEN_APP"
        const val ACTION_PUT_ON_GUARD = "ACTION_PUT_ON_GUARD"
        const val ACTION_PUT_OFF_GUARD = "ACTION_PUT_OFF_GUARD"

        /**
         * Extra key holding a PendingIntent that isFromOwnWidget checks to confirm where a guard
         * broadcast came from.
         */
        private const val EXTRA_WIDGET_SENDER = "EXTRA_WIDGET_SENDER"

        /**
         * Every widget instance gets the same data, so they all show one facility; with no placed
         * widgets the loop does nothing.
         */
        fun updateAllWidgets(context: Context, facilityInfo: AppWidgetData?) {
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, DeltaAppWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
            for (widgetId in appWidgetIds) {
                updateView(context, appWidgetManager, widgetId, facilityInfo)
            }
        }

        /**
         * Builds a fresh RemoteViews for one widget id from scratch on each call, so any view not
         * set here keeps its value from the layout XML.
         */
        fun updateView(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            facilityInfo: AppWidgetData?,
        ) {
            // A null facilityInfo has a null status, which is not "unknown", so it gets the normal
            // layout and then the unauthorized branch below.
            val layoutId = if (facilityInfo?.status == "unknown") {
                R.layout.widget_app_delta_gray
            } else {
                R.layout.widget_app_delta
            }
            val views = RemoteViews(context.packageName, layoutId)
            // This tap target opens MainActivity. NEW_TASK is needed because the launch comes from
            // outside any activity task.
            val openAppIntent = Intent(context, MainActivity::class.java)
            openAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val pendingOpenApp = PendingIntent.getActivity(
                context,
                0,
                openAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

            // A facility with an empty name counts as not signed in, the same as null data.
            if (facilityInfo != null && facilityInfo.name.isNotEmpty()) {
                views.setViewVisibility(R.id.unauthorized_layout, View.GONE)
                views.setViewVisibility(R.id.authorized_layout, View.VISIBLE)
                views.setTextViewText(R.id.widget_place, facilityInfo.name)
                // Each case sets text, background, lock icon and logo together. A status outside
                // these five matches nothing, so those views keep their layout defaults. Opened
                // and mixed both offer "put on guard", closed offers "put off guard", and frozen
                // and unknown hide the action button.
                when (facilityInfo.status) {
                    "opened" -> {
                        views.setTextViewText(
                            R.id.widget_status,
                            context.getString(R.string.main_disarmed),
                        )
                        views.setInt(
                            R.id.widget_root,
                            "setBackgroundResource",
                            R.drawable.background_widget_gray,
                        )
                        views.setViewVisibility(R.id.widget_action_btn, View.VISIBLE)
                        views.setTextViewText(
                            R.id.widget_action_btn,
                            context.getString(R.string.widget_put_on_guard),
                        )
                        views.setImageViewResource(
                            R.id.widget_lock_ic,
                            R.drawable.ic_lock_off,
                        )
                        views.setImageViewResource(R.id.widget_logo, R.drawable.ic_delta_logo)
                        views.setOnClickPendingIntent(
                            R.id.widget_action_btn,
                            getPendingSelfIntent(context, ACTION_PUT_ON_GUARD),
                        )
                    }

                    "closed" -> {
                        views.setTextViewText(R.id.widget_status, context.getString(R.string.main_on_guard))

                        views.setInt(
                            R.id.widget_root,
                            "setBackgroundResource",
                            R.drawable.background_widget_blue,
                        )
                        views.setViewVisibility(R.id.widget_action_btn, View.VISIBLE)
                        views.setTextViewText(
                            R.id.widget_action_btn,
                            context.getString(R.string.widget_put_off_guard),
                        )
                        views.setImageViewResource(
                            R.id.widget_lock_ic,
                            R.drawable.ic_lock_on,
                        )
                        views.setImageViewResource(R.id.widget_logo, R.drawable.ic_delta_logo)
                        views.setOnClickPendingIntent(
                            R.id.widget_action_btn,
                            getPendingSelfIntent(context, ACTION_PUT_OFF_GUARD),
                        )
                    }
                    "mixed" -> {
                        views.setTextViewText(
                            R.id.widget_status,
                            context.getString(R.string.main_partially_on_guard),
                        )

                        views.setInt(
                            R.id.widget_root,
                            "setBackgroundResource",
                            R.drawable.background_widget_orange,
                        )
                        views.setViewVisibility(R.id.widget_action_btn, View.VISIBLE)
                        views.setTextViewText(
                            R.id.widget_action_btn,
                            context.getString(R.string.widget_put_on_guard),
                        )
                        views.setImageViewResource(
                            R.id.widget_lock_ic,
                            R.drawable.ic_lock_off,
                        )
                        views.setImageViewResource(R.id.widget_logo, R.drawable.ic_delta_logo)
                        views.setOnClickPendingIntent(
                            R.id.widget_action_btn,
                            getPendingSelfIntent(context, ACTION_PUT_ON_GUARD),
                        )
                    }

                    "frozen" -> {
                        views.setTextViewText(R.id.widget_status, context.getString(R.string.main_frozen))
                        views.setInt(
                            R.id.widget_root,
                            "setBackgroundResource",
                            R.drawable.background_widget_red,
                        )
                        views.setViewVisibility(R.id.widget_action_btn, View.GONE)
                        views.setImageViewResource(
                            R.id.widget_lock_ic,
                            R.drawable.ic_stop,
                        )
                        views.setImageViewResource(R.id.widget_logo, R.drawable.ic_delta_logo)
                    }

                    "unknown" -> {
                        views.setTextViewText(
                            R.id.widget_status,
                            context.getString(R.string.main_unknown),
                        )
                        views.setInt(
                            R.id.widget_root,
                            "setBackgroundResource",
                            R.drawable.background_widget_white,
                        )
                        views.setViewVisibility(R.id.widget_action_btn, View.GONE)
                        views.setImageViewResource(
                            R.id.widget_lock_ic,
                            R.drawable.ic_widget_question,
                        )
                        views.setImageViewResource(
                            R.id.widget_logo,
                            R.drawable.ic_delta_logo_gray,
                        )
                    }
                }
            } else {
                // The unauthorized panel replaces the facility panel. Tapping it opens the app
                // through the click handler set at the end of this method.
                views.setViewVisibility(R.id.unauthorized_layout, View.VISIBLE)
                views.setViewVisibility(R.id.authorized_layout, View.GONE)
                views.setInt(
                    R.id.widget_root,
                    "setBackgroundResource",
                    R.drawable.background_widget_blue,
                )
            }

            // inProgress must be exactly true. Both null data and false hide the spinner.
            if (facilityInfo?.inProgress == true) {
                views.setViewVisibility(R.id.widget_progress_bar, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.widget_progress_bar, View.GONE)
            }

            // This runs after the status branch on purpose, so it overrides the VISIBLE set there.
            // A null flag or null data also hides the button.
            if (facilityInfo?.canManageable != true) {
                views.setViewVisibility(R.id.widget_action_btn, View.GONE)
            }

            // The refresh button and both panels get handlers on every render, whatever the
            // status.
            views.setOnClickPendingIntent(
                R.id.widget_refresh_btn,
                getPendingSelfIntent(context, ACTION_UPDATE_CLICK),
            )
            views.setOnClickPendingIntent(R.id.unauthorized_layout, pendingOpenApp)
            views.setOnClickPendingIntent(R.id.authorized_layout, pendingOpenApp)

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Every action uses request code 0 and the same component, so the action string alone
         * keeps the PendingIntents apart. FLAG_UPDATE_CURRENT swaps the extras into the existing
         * one for that action.
         */
        fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(context, DeltaAppWidget::class.java)
            intent.action = action
            // Embeds a second PendingIntent created by this app. Its creatorPackage lets onReceive
            // tell this widget's own broadcasts from others.
            intent.putExtra(
                EXTRA_WIDGET_SENDER,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, DeltaAppWidget::class.java),
                    PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }

    /**
     * Every handled action returns early, so super.onReceive, which would dispatch to the
     * framework callbacks, only sees unhandled actions.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("", "onReceive ${intent.action}")
        when (intent.action) {
            // A manual refresh and a system update request both end in the same scheduled update
            // job. The update action never reaches the overridden onUpdate below.
            ACTION_UPDATE_CLICK,
            AppWidgetManager.ACTION_APPWIDGET_UPDATE,
            -> {
                onUpdate(context, intent)
                return
            }

            ACTION_PUT_ON_GUARD -> {
                // Guard changes go ahead only if the embedded sender checks out. Anything else is
                // dropped silently.
                if (!isFromOwnWidget(context, intent)) {
                    return
                }
                (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)?.enqueueAppWidgetPutOnGuard(
                    context,
                )

                return
            }

            ACTION_PUT_OFF_GUARD -> {
                if (!isFromOwnWidget(context, intent)) {
                    return
                }
                (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)?.enqueueAppWidgetPutOffGuard(
                    context,
                )

                return
            }

            // Starts MainActivity straight from the receiver. No PendingIntent built in this file
            // uses this action.
            ACTION_OPEN_APP -> {
                val openAppIntent = Intent(context, MainActivity::class.java)
                openAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(openAppIntent)
                return
            }
        }
        // Lets the base provider handle other broadcasts, such as deletion or option changes.
        super.onReceive(context, intent)
    }

    /**
     * Reached only through super.onReceive dispatch. The widget ids are ignored because the job
     * refreshes all widgets.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        onUpdate(context)
    }

    /**
     * Suppresses the warning for the untyped getParcelableExtra overload.
     */
    @Suppress("DEPRECATION")
    private fun isFromOwnWidget(context: Context, intent: Intent): Boolean {
        // runCatching turns an extra that cannot be read as a PendingIntent into null, so the
        // check fails instead of throwing.
        val sender = runCatching {
            intent.getParcelableExtra<PendingIntent>(EXTRA_WIDGET_SENDER)
        }.getOrNull()
        // A missing sender gives null, which never equals the package name, so the result is
        // false.
        return sender?.creatorPackage == context.packageName
    }

    /**
     * If the service lookup does not yield a JobScheduler, the safe call skips scheduling and the
     * broadcast has no effect.
     */
    private fun onUpdate(context: Context, intent: Intent? = null) {
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)?.enqueueAppWidgetUpdate(context)
    }

    /**
     * Each action has its own fixed job id, so scheduling again replaces any pending job with that
     * id instead of queuing duplicates.
     */
    private fun JobScheduler.enqueueAppWidgetUpdate(context: Context) {
        enqueueAppWidgetAction(context, EXTRA_APP_WIDGET_UPDATE, APP_WIDGET_UPDATE_JOB_ID)
    }

    private fun JobScheduler.enqueueAppWidgetPutOnGuard(context: Context) {
        enqueueAppWidgetAction(context, EXTRA_APP_WIDGET_PUT_ON_GUARD, APP_WIDGET_PUT_ON_GUARD_JOB_ID)
    }

    private fun JobScheduler.enqueueAppWidgetPutOffGuard(context: Context) {
        enqueueAppWidgetAction(context, EXTRA_APP_WIDGET_PUT_OFF_GUARD, APP_WIDGET_PUT_OFF_GUARD_JOB_ID)
    }

    /**
     * The action type goes in the job extras, so AppWidgetService can tell which request it is
     * running.
     */
    private fun JobScheduler.enqueueAppWidgetAction(context: Context, action: String, jobId: Int) {
        // With no constraints set, the override deadline bounds how long the job can wait.
        // setPersisted keeps it across reboots, which requires the app to hold the boot-completed
        // permission.
        val jobInfo = JobInfo.Builder(jobId, ComponentName(context, AppWidgetService::class.java))
            .setExtras(persistableBundleOf(EXTRA_APP_WIDGET_ACTION_TYPE to action))
            .setOverrideDeadline(DEFAULT_OVERRIDE_DEADLINE)
            .setPersisted(true)
            .build()
        // The scheduler's result code is ignored, so a rejected job is neither reported nor
        // retried.
        schedule(jobInfo)
    }
}
