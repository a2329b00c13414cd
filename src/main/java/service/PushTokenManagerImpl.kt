/*
 * Supplies the device's Firebase messaging token and a fixed platform label for push registration.
 */
package service

import android.content.Context

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.jalbemex.office.utils.PushTokenManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushTokenManagerImpl(context: Context) : PushTokenManager {

    private var messaging: FirebaseMessaging? = FirebaseMessaging.getInstance()
    override fun getPushType(): String = "android"

    // blocks the IO thread until the token task completes
    override suspend fun get(): String = withContext(Dispatchers.IO) {
        // A null messaging instance or token task yields an empty string; a failed task makes
        // Tasks.await throw.
        messaging?.token?.let { Tasks.await(it) } ?: ""
    }
}
