/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed token is handed to the injected push
 * repository, and each incoming message's data map is turned into a notification with the
 * application context.
 */
package service

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.notification.PushNotificationCreator

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

//class that use for receive push notifications
class PushService : FirebaseMessagingService(), KoinComponent {

    private val pushRepository: PushRepository by inject()
    private val notificationCreator = PushNotificationCreator()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        savePushToken(token)
    }

    //function for save push token through the repository
    private fun savePushToken(token: String) = runBlocking {
        // runBlocking holds the callback thread until the suspending save finishes, so onNewToken
        // does not return before the repository has the token.
        pushRepository.savePushToken(token)
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Only the data payload is passed on, so the creator builds the notification from
        // key-value pairs.
        notificationCreator.create(applicationContext, message.data)
    }
}
