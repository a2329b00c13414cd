/*
 * Stores app settings in the one "settings" preferences DataStore, running every read and write on
 * the IO dispatcher. getResult and saveResult are the base that the other helpers build on. The
 * list and object helpers turn values into JSON strings with Gson and save them through
 * saveResult. They read those strings back through getResult and decode them. A decoding failure
 * returns null instead of throwing.
 */
package com.jalbemex.office.data.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalbemex.office.domain.model.Widget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** The app's one preferences file. */
private val Context.dataStore: androidx.datastore.core.DataStore<Preferences> by preferencesDataStore(name = "settings")

class DataStore(private val context: Context) {

    //general functions
    suspend fun <T> getResult(key: Preferences.Key<T>): T? {
        return withContext(Dispatchers.IO) {
            // first() takes a single snapshot of the preferences flow instead of observing it, and
            // a missing key gives null.
            context.dataStore.data.first()[key]
        }
    }

    suspend fun <T> saveResult(key: Preferences.Key<T>, value: T?) {
        withContext(Dispatchers.IO) {
            // edit applies the change as one atomic transaction and suspends until it is written.
            context.dataStore.edit { preferences ->
                // A null value removes the key.
                if (value == null) preferences.remove(key) else preferences[key] = value
            }
        }
    }

    suspend fun <T> deleteResult(key: Preferences.Key<T>) {
        withContext(Dispatchers.IO) {
            context.dataStore.edit { preferences ->
                preferences.remove(key)
            }
        }
    }


    //for list
    suspend fun <T> saveList(key : Preferences.Key<String>, list : List<T>?) {
        withContext(Dispatchers.IO) {
            // Gson writes a null list as the JSON text null, so the key is kept rather than
            // removed.
            val json = Gson().toJson(list)
            saveResult(key, json)
        }
    }

    suspend fun getList(key : String) : List<Widget>? {
        return withContext(Dispatchers.IO){
            // Whatever element type was saved, the string is decoded here as a list of Widget.
            val json = getResult(stringPreferencesKey(key))

            var result: List<Widget>? = null
            if (json != null) {
                try {
                    val gson = Gson()
                    // The anonymous TypeToken subclass keeps the generic list type that erasure
                    // would otherwise lose.
                    val type = object : TypeToken<List<Widget?>?>() {}.type
                    // null entries are dropped from the stored list
                    result = gson.fromJson<List<Widget?>>(json, type).filterNotNull()
                } catch (exception: Exception) {
                    // Malformed JSON or a mismatched shape gives null, the same as a missing key.
                    result = null
                }
            }

            result
        }
    }


    //for Object
    suspend fun <T>saveObject(key : Preferences.Key<String>, obj: T) {
        withContext(Dispatchers.IO) {
            val json = Gson().toJson(obj)
            saveResult(key, json)
        }
    }

    suspend fun <T> getObject(key : String, classOfT: Class<T>) : T? {
        return withContext(Dispatchers.IO) {
            val json = getResult(stringPreferencesKey(key))
            var result: T? = null
            if (json != null) {
                try {
                    // Decoding goes by the runtime class, so type arguments of T are not
                    // recovered.
                    result = Gson().fromJson(json, classOfT)
                } catch (exception: Exception) {
                    result = null
                }
            }

            result
        }
    }

    suspend fun clearDB() {
        withContext(Dispatchers.IO) {
            // Each delete is its own edit, so if one fails, the keys removed before it stay
            // removed.
            deleteResult(stringPreferencesKey("KEY"))
            deleteResult(stringPreferencesKey("KEY_BIOMETRIC"))
            deleteResult(booleanPreferencesKey("IS_BIOMETRIC_REGISTERED"))
            deleteResult(stringPreferencesKey("ACTUAL_FACILITY"))
            deleteResult(stringPreferencesKey("SECURITY_CONTROL"))
            deleteResult(stringPreferencesKey("_WIDGETS"))
            deleteResult(stringPreferencesKey("TIME_ZONE_ID"))
        }
    }
}
