/*
 * Loads the stored user, attaches any saved profile photo, publishes the user, and then may run
 * the phone check.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.core.net.toUri

internal suspend fun MoreRepositoryImpl.initUserBlock() {
    val localUser = getUser()
    if (localUser == null) return
    userMail = localUser.email
    // The photo key is built from the email, so each account keeps its own photo.
    val photoValue = getResult(stringPreferencesKey("${userMail}_PHOTO_PROFILE"))
    if (photoValue == null) {
        _user.postValue(localUser)
    } else {
        userPhoto = photoValue.toUri()
        localUser.avatar = photoValue.toUri()
        _user.postValue(localUser)
    }
    // The phone check runs only while no phone status has been posted yet.
    if (phoneStatus.value == null) checkPhone(localUser)
}
