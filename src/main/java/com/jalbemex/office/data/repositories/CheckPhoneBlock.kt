/*
 * Tells observers to prompt for a phone number when the user has none, at most once per day.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.longPreferencesKey
import com.jalbemex.office.domain.model.PhoneStatus
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.utils.extensions.orZero

internal suspend fun MoreRepositoryImpl.checkPhoneBlock(user: User?) {
    if (user == null) return
    // This only continues when the phone is a non-null empty string, since both null and non-empty
    // values return here.
    if (user.phone?.isNotEmpty() != false) return
    // A missing key becomes zero, so the first check always passes the time gate.
    val lastShowedTime = dataStore.getResult(longPreferencesKey("PHONE_LAST_TIME_SHOWED")).orZero()
    val now = System.currentTimeMillis()
    // At most once per 24 hours
    if (now - lastShowedTime < MoreRepositoryImpl.DAY_MILLIS) return
    // The timestamp is saved before posting, so calls within DAY_MILLIS return early.
    dataStore.saveResult(longPreferencesKey("PHONE_LAST_TIME_SHOWED"), now)
    _phoneStatus.postValue(PhoneStatus(false))
}
