/*
 * Asks a given widget provider to redraw all its placed instances by sending it the standard
 * update broadcast.
 */
package com.jalbemex.office.ui.widget

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent

fun Activity.updateWidget(cls: Class<*>) {
    application.updateWidget(cls = cls)
}

/**
 * An empty id array is still sent.
 */
fun Application.updateWidget(cls: Class<*>) {
    val intent = Intent(this, cls)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    val ids =
        AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, cls))
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(intent)
}
