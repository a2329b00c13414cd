package com.jalbemex.office.ui.widget

/**
 * Each action has its own job id, so scheduling again replaces only that action's pending job.
 */
const val APP_WIDGET_UPDATE_JOB_ID = 1
const val APP_WIDGET_PUT_ON_GUARD_JOB_ID = 2
const val APP_WIDGET_PUT_OFF_GUARD_JOB_ID = 3
/**
 * In milliseconds: a scheduled job runs within 100 s at the latest.
 */
const val DEFAULT_OVERRIDE_DEADLINE: Long = 100000
const val EXTRA_APP_WIDGET_UPDATE = "EXTRA_APP_WIDGET_UPDATE"
const val EXTRA_APP_WIDGET_PUT_ON_GUARD = "EXTRA_APP_WIDGET_PUT_ON_GUARD"
const val EXTRA_APP_WIDGET_PUT_OFF_GUARD = "EXTRA_APP_WIDGET_PUT_OFF_GUARD"
const val EXTRA_APP_WIDGET_ACTION_TYPE = "EXTRA_APP_WIDGET_ACTION_TYPE"
