/*
 * Holds state for the main activity and runs its clean-up on logout. It passes counter and
 * facility LiveData straight through from repositories and reads theme and time-zone values from
 * the preferences store. Writes and clean-up run as coroutines started by BaseViewModel's launch.
 * clearState first tries to unsubscribe from pushes, then clears the stored data and session
 * token, and resets the demo flag last.
 */
package com.jalbemex.office.ui.activity

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import com.jalbemex.office.App
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.ChatsCounters
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.repositories.ChatRepository
import com.jalbemex.office.domain.repositories.CounterMessageRepository
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.domain.repositories.SessionRepository
import com.jalbemex.office.domain.repositories.SupportChatRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.extensions.orFalse
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

class MainActivityViewModel(
    private val dataStore: DataStore,
    private val counterRepository: CounterMessageRepository,
    private val paymentRepository: PaymentRepository,
    private val mainRepository: MainRepository,
    private val chatRepository: ChatRepository,
    private val moreRepository: MoreRepository,
    private val pushRepository: PushRepository,
    private val supportRepository: SupportRepository,
    private val sessionRepository: SessionRepository,
    private val supportChatRepository: SupportChatRepository
) : BaseViewModel() {

    /**
     * This is read once at construction, so observers get whichever LiveData the repository
     * returned then.
     */
    val chatCounters: LiveData<ChatsCounters> = counterRepository.chatCounters

    val actualFacilityInfo: LiveData<FacilityInfo> = mainRepository.actualFacilityInfo

    /**
     * Each read blocks the calling thread until the session repository answers, because
     * runBlocking waits for the suspend call.
     */
    val isLogin: Boolean
        get() = runBlocking { sessionRepository.isLogin() }

    suspend fun isDarkMode(): Boolean = dataStore.getResult(booleanPreferencesKey("THEME")).orFalse()

    suspend fun timeZone() = dataStore.getResult(stringPreferencesKey("TIME_ZONE_ID"))

    fun updateCounter() {
        launch { counterRepository.updateCounter() }
    }

    fun setGoogleToken(token: String?) {
        paymentRepository.setGoogleToken(token)
    }

    fun changeFacility(rid: Int) {
        launch {
            // The new facility id is saved before dropBlock runs, so the stored choice is already
            // in place when the repository reacts.
            dataStore.saveResult(intPreferencesKey("ACTUAL_FACILITY"), rid)
            mainRepository.dropBlock(rid)
        }
    }

    /**
     * This returns the Job so a caller can join it and wait until every store is cleared.
     */
    fun clearState(): Job = launch {
        // In demo mode no unsubscribe is sent and clearing starts at once.
        if (!App.IS_DEMO) {
            // The unsubscribe goes out while the session token is still stored; without a push
            // token it would wait for ever, so the wait is bounded.
            withTimeoutOrNull(10_000L) { removeDevice().join() }
        }

        // If the limit of 10,000 ms (10 s) passes, clearing goes on anyway. Cancelling the wait
        // does not cancel the unsubscribe job itself.
        mainRepository.clear()
        chatRepository.clear()
        moreRepository.clear()
        supportRepository.clear()
        // The token is removed only after the unsubscribe wait, so removeDevice's isLogin check
        // still sees the session.
        sessionRepository.removeToken()
        supportChatRepository.clear()

        // The flag is reset only after clean-up, because the demo check at the start of this job
        // has already read it.
        App.IS_DEMO = false
    }

    private fun removeDevice(): Job = launch {
        // With no logged-in session there is nothing to unsubscribe, so the job ends at once.
        if (sessionRepository.isLogin()) {
            pushRepository.unsubscribeToNotification()
        }
    }
}
