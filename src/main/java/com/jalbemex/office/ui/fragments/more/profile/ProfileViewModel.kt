/*
 * Holds the profile screen's state: the user and image streams come straight from MoreRepository,
 * while the clock text and logout result are posted as one-shot events. A loop started at
 * construction posts the current time every half second. Photo saving and deleting, profile
 * refresh, time zone saving and logout each run in their own coroutine from BaseViewModel's launch
 * and hand the work to the repository. The photo calls key the stored record by userMail, which is
 * read once when the view model is built and replaced with an empty string when it is null.
 */
package com.jalbemex.office.ui.fragments.more.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatStringWithZone
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import org.joda.time.DateTime

class ProfileViewModel(private val repository: MoreRepository) : BaseViewModel() {

    val user: LiveData<User> = this.repository.user

    private val _time = SingleLiveEvent<String>()
    val time: LiveData<String>
        get() = _time

    private val _successLogout = SingleLiveEvent<String>()
    val successLogout: LiveData<String>
        get() = _successLogout

    val setImage: LiveData<File> = repository.setImage

    private val userMail: String? = this.repository.userMail

    init {
        // обновление текущего времени каждые полсекунды
        launch(SupervisorJob(coroutineContext[Job])) {
            // Runs until the view model is cleared, whose scope is this coroutine's parent; a
            // 500 ms period keeps the shown minute at most half a second late.
            while (true) {
                val currentTime = DateTime.now()
                val hourMin = currentTime.formatStringWithZone(DateFormat.HOUR_MINUTES_DOTS)
                // postValue hands the value over to the main thread, so this works whatever
                // dispatcher the loop runs on.
                _time.postValue(hourMin)
                delay(500)
            }
        }
    }

    // сохранение фотографии в хранилище
    fun savePhotoProfileInTheStorage(uri: Uri?, prefixName: String) = launch {
        this@ProfileViewModel.repository.savePhotoInTheStorage(uri, prefixName)
    }

    // сохранение фотографии
    fun savePhotoProfile(uri: Uri?) = launch {
        // This changes the object already held by the user LiveData without posting it again, so
        // observers are not notified by this line.
        user.value?.avatar = uri
        val usermail = userMail ?: ""
        // A null uri is stored as the text "null", because Kotlin's toString on a null reference
        // returns that string.
        this@ProfileViewModel.repository.savePhotoProfileToDataBase(usermail, uri.toString())
    }

    // изменение данных пользователя
    fun updateUserProfile(): Job = launch { this@ProfileViewModel.repository.initUser() }

    // удаление фотографии
    fun deletePhotoProfile() = launch {
        this@ProfileViewModel.user.value?.avatar = null
        // The stored path is fetched before the record is removed, so the file behind it can still
        // be located and deleted.
        val photo = this@ProfileViewModel.repository.getPhotoProfileFromDataBase(userMail ?: "")
        this@ProfileViewModel.repository.removePhotoProfileFromDataBase(userMail ?: "")
        this@ProfileViewModel.repository.deletePhotoInTheStorage(Uri.parse(photo))
    }

    // выход из приложения
    fun logout() = launch {
        stateLoading(true)
        val job = repository.logout()
        // Loading is switched off before the result is checked, so the indicator ends whether or
        // not logout returned a value; only a non-null result is posted.
        stateLoading(false)
        job?.let { _successLogout.postValue(it) }
    }

    // сохранение настроек часового пояса
    fun saveTimeZone(timeZoneId: String) = launch { repository.saveTimeZoneId(timeZoneId) }
}
