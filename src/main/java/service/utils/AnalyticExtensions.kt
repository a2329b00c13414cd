/*
 * Fragment extensions that send Firebase Analytics events named by string resources, skipping the
 * log when the fragment is not visible or has no activity.
 */
package service.utils

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

// default function which is log events with parameters
fun Fragment.logEvent(@StringRes name:Int, bundle: Bundle? = null) {
    if (isVisible && activity != null) {
        Firebase.analytics.logEvent(getString(name),bundle)
    }
}

//default function which is log current fragment
fun Fragment.logScreen(@StringRes screenName: Int) {
    if (isVisible && activity != null) {
        Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_CATEGORY,
                "screen"
            )
            // A screen is logged as a view-item event whose category is the literal screen and
            // whose item name is the resolved resource string.
            putString(FirebaseAnalytics.Param.ITEM_NAME, getString(screenName))
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, this)
        }
    }
}
