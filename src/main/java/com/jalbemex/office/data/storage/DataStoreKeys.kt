/*
 * Holds the string names under which values are saved in and read from a key-value store, and
 * DATA_STORE_NAME names the store itself. Changing any of these strings means data saved under the
 * old name is no longer found.
 */
package com.jalbemex.office.data.storage

object DataStoreKeys {
    const val KEY = "KEY"
    const val TOKEN = "TOKEN"
    const val IS_TOKEN_CHANGE_OR_LOGIN = "IS_TOKEN_CHANGE_OR_LOGIN"
    const val PUSH_TOKEN = "PUSH_TOKEN"
    const val DEVICE_ID = "DEVICE_ID"
    const val CHAT_USER_ID = "CHAT_USER_ID"
    const val ACTUAL_FACILITY = "ACTUAL_FACILITY"
    const val WIDGET_DATA = "WIDGET_DATA"

    const val DATA_STORE_NAME = "data_store"
    /**
     * This value and PHOTO_FACILITY and WIDGETS begin with an underscore, unlike the other keys.
     */
    const val PHOTO_PROFILE = "_PHOTO_PROFILE"
    const val PHOTO_FACILITY = "_PHOTO_FACILITY"

    const val WIDGETS = "_WIDGETS"

    const val FIRST_VISIT = "FIRST_VISIT"

    const val PHONE_LAST_TIME_SHOWED = "PHONE_LAST_TIME_SHOWED"

    const val IS_BIOMETRIC_REGISTERED = "IS_BIOMETRIC_REGISTERED"
    const val KEY_BIOMETRIC = "KEY_BIOMETRIC"
    const val THEME = "THEME"
    const val TIME_ZONE_ID = "TIME_ZONE_ID"
    const val SECURITY_CONTROL = "SECURITY_CONTROL"

}
