package com.jalbemex.office.data.repositories

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.R
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Controls
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.FrozenInfo
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.model.NegativeBalance
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.model.Widget
import com.jalbemex.office.domain.model.isEnabledControl
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.extensions.orFalse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class MainRepositoryImpl(
    private val context: Context,
    private val dataStore: DataStore,
) : MainRepository, BaseRepositoryImpl() {

    private var jobUpdateFacility: Job? = null

    private val _personsAccess = MutableLiveData<List<PersonsAccess>>()

    private val _trustPersons = MutableLiveData<List<TrustPerson>>()

    private val _helpInfo = SingleLiveEvent<HelpInfo>()

    private val _events = MutableLiveData<List<Event>>()

    private val _frozenInfo = MutableLiveData<FrozenInfo>()

    private val _negativeBalance = MutableLiveData<NegativeBalance>()

    private val _actualFacilityInfo = MutableLiveData<FacilityInfo>()

    private val _securityControl = MutableLiveData<String>()

    private val _widgets = MutableLiveData<List<FacilityControls>>()

    private val _main = MutableLiveData<List<Facility>>()

    private val facilityList = mutableListOf<Facility>()

    /**
     * Resets every cached stream to null and removes the stored widget data, so the next session
     * starts with nothing from the previous one. postValue delivers on the main thread later, so
     * observers may still see old values briefly.
     */
    override suspend fun clear() {
        clearDB()
        _negativeBalance.postValue(null)
        _personsAccess.postValue(null)
        _helpInfo.postValue(null)
        _main.postValue(null)
        _frozenInfo.postValue(null)
        dataStore.deleteResult(PreferencesKeys.stringKey("WIDGET_DATA"))
        _actualFacilityInfo.postValue(null)
        _widgets.postValue(null)
        _trustPersons.postValue(null)
        _securityControl.postValue(null)
        _events.postValue(null)
        objectId = ""
        facilityList.clear()
        // Cancels any running facility update so it cannot repopulate the data that was just
        // cleared.
        jobUpdateFacility?.cancel()
    }

    override suspend fun getObjectCodeChangePossibility(objectId: String): ObjectCodeChangePossibility =
        withContext(Dispatchers.IO) { objectCodeChangePossibilityTask(objectId, this@MainRepositoryImpl) }

    override suspend fun generateUserPass(objectId: String, area: String, userId: String): String = withContext(Dispatchers.IO) {
        generateUserPassTask(objectId, area, userId, this@MainRepositoryImpl)
    }

    /**
     * Photos are stored under "<id>_PHOTO_FACILITY". This reads by objectId, while saving and
     * deleting use rid, so they match only when both ids are the same string.
     */
    override suspend fun getPhoto(objectId: String) =
        getResult(PreferencesKeys.stringKey("${objectId}_PHOTO_FACILITY"))

    override suspend fun deletePhoto(rid: Int) {
        deleteResult(PreferencesKeys.stringKey("${rid}_PHOTO_FACILITY"))
    }

    override suspend fun savePhoto(uri: String, rid: Int) {
        saveResult(PreferencesKeys.stringKey("${rid}_PHOTO_FACILITY"), uri)
    }

    // Merges the default controls with the saved widget settings of the current facility.
    private suspend fun actualWidgets(facilityInfo: FacilityInfo, isDmmForBalance: Boolean) = withContext(Dispatchers.IO) {
        // Widget settings are stored per facility. For example, objectId "42" uses the key
        // "42_WIDGETS".
        val list = getList<Widget>("${objectId}_WIDGETS".toString())
        // With no saved settings, the default controls are used. Only the security and balance
        // controls are adjusted.
        if (list.isNullOrEmpty()) {
            val controls = Controls.getControls(context)
            controls.forEach { control ->
                if (control.isControlSecurity) {
                    control.widgetEnabled = facilityInfo.isEnabledControl() && control.isEnableByOwner
                }
                if (control.title == context.getString(R.string.main_balance)) {
                    control.isEnableByOwner = isDmmForBalance
                }
            }
            return@withContext controls
        }
        val controls = Controls.getControls(context)
        return@withContext controls.map { control ->
            val find = list.firstOrNull { wi -> wi.title == control.title }
            control.apply {
                position = find?.position
                // Security controls stay off whenever the facility does not enable controls.
                // Otherwise a control is on only if it was saved as enabled and the owner allows
                // it.
                widgetEnabled = if (control.isControlSecurity) if (!facilityInfo.isEnabledControl()) false else find?.isEnable.orFalse() && control.isEnableByOwner else find?.isEnable.orFalse() && control.isEnableByOwner
                if (control.title == context.getString(R.string.main_balance)) isEnableByOwner = isDmmForBalance
            }
        }.sortedBy { it.position }
    }

}
