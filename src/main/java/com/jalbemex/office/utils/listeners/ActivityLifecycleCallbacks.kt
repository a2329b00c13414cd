/*
 * Implements all seven ActivityLifecycleCallbacks methods as no-ops, so an instance that overrides
 * none of them has no effect when registered.
 */
package com.jalbemex.office.utils.listeners

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Application.ActivityLifecycleCallbacks with empty defaults, so a user overrides only what it needs.
 */
open class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * outState is non-null here; whatever is written to it is kept with the activity's saved
     * state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
