/*
 * Connects the main screen to five repositories. It exposes their streams as properties and runs
 * each user action inside a coroutine started with launch from BaseViewModel. On creation it loads
 * regions, initialises the user, checks the push token and fetches stories, in that order. Photo
 * and guard actions change the current actualFacilityInfo value in place before or after calling
 * the repository. setAllGuard switches zones one at a time, stops sending after the first failed
 * or empty reply, reports progress, and posts the updated zone list to zones.
 */
package com.jalbemex.office.ui.fragments.main

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.jalbemex.office.App
import com.jalbemex.office.R
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.PushRepository
import com.jalbemex.office.domain.repositories.StoriesRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.extensions.orZero

class MainViewModel(
    private val mainRepository: MainRepository,
    private val moreRepository: MoreRepository,
    private val supportRepository: SupportRepository,
    private val storiesRepository: StoriesRepository,
    private val pushRepository: PushRepository
) : BaseViewModel() {

    /**
     * Each property below holds a repository's own stream object, so the screen observes exactly
     * what the repository updates.
     */
    val main = mainRepository.main

    val user = moreRepository.user

    val stories = storiesRepository.stories

    val negativeBalance = mainRepository.negativeBalance

    val actualFacilityInfo = mainRepository.actualFacilityInfo

    val widgets = mainRepository.widgets

    val securityControl = mainRepository.securityControl

    val block = mainRepository.blockFacilityControl

    val setImage = moreRepository.setImage

    val phoneStatus = moreRepository.phoneStatus

    /**
     * Written only by setAllGuard, which posts the zone list after a bulk guard change.
     */
    private val _zones = SingleLiveEvent<List<Zone>?>()
    val zones: LiveData<List<Zone>?> = _zones

    /**
     * Keeps no local state; every read and write goes straight to storiesRepository.
     */
    var isOpenNotViewedStories: Boolean
        get() = storiesRepository.isOpenNotViewedStories
        set(value) {
            storiesRepository.isOpenNotViewedStories = value
        }

    var allIsOnLock: Boolean? = null

    var canManageable: Boolean = false

    var agreementWasShowed: Boolean = false

    var isZoneCardOpen: Boolean = false

    init {
        // The four calls run one after another inside a single launch block, so stories are
        // fetched only after the user and push token steps return.
        launch {
            supportRepository.getRegions()
            moreRepository.initUser()
            pushRepository.checkCurrentToken()
            fetchStories()
        }
    }

    fun fetchStories() {
        launch { storiesRepository.getStories() }
    }

    fun updateMain() {
        launch { mainRepository.getMain() }
    }

    fun setBlock() {
        mainRepository.setBlock()
    }

    fun updateFacility() {
        launch { mainRepository.initMain() }
    }

    fun savePhoto(uri: Uri?) {
        launch {
            // If no facility info is loaded, nothing is changed or saved.
            actualFacilityInfo.value?.apply {
                imageUri = uri
                mainRepository.savePhoto(uri.toString(), rid)
            }
        }
    }

    fun deletePhoto() {
        launch {
            actualFacilityInfo.value?.apply {
                imageUri = null
                // The URL is looked up before the repository delete so the stored file can still
                // be removed afterwards; a null URL passes null to the storage delete.
                val imageUrl = mainRepository.getPhoto(mainRepository.objectId)
                mainRepository.deletePhoto(rid)
                moreRepository.deletePhotoInTheStorage(imageUrl?.let { Uri.parse(it) })
            }
        }
    }

    fun getActualFacility(rid: Int) {
        launch { mainRepository.getActualFacility(rid) }
    }

    fun loadSecurityControl() {
        launch { mainRepository.setupSecurityControl() }
    }

    fun setAllGuard(
        context: Context,
        isLockOn: Boolean,
        onError: (String) -> Unit,
        onEnd: () -> Unit,
        onProgress: (Int) -> Unit,
    ) {
        launch {
            // area is only checked for null; each request sends the zone's own code.
            val area = actualFacilityInfo.value?.uniqNumber
            val zones = actualFacilityInfo.value?.zones?.one
            val currentStatus = if (isLockOn) "closed" else "opened"
            // "" means no failure yet; null means the request returned nothing, which stops further requests silently
            var error: String? = ""
            // Counts the zones whose status differs from the target, for example 3 of 4 zones.
            val checkCount = zones?.count { it.status != currentStatus }
            var percent = 0

            // Each zone object is returned as the same instance, with its status changed in place.
            // The facility info's zone list therefore reflects the changes too.
            zones?.map { zone ->
                if (error?.isEmpty() == true &&
                    zone.status != currentStatus &&
                    area != null
                ) {
                    val statusLoading = if (isLockOn) "on" else "off"
                    // checkCount is at least 1 whenever this branch runs, because it requires at
                    // least one differing zone. With 3 zones the step is 100 / 3 = 33, so progress
                    // reads 33, 66, 99 and never reaches 100.
                    percent += 100 / (checkCount.orZero())
                    onProgress(percent)
                    mainRepository.setOnGuard(
                        area = zone.code,
                        mode = statusLoading
                    )?.also { setOn ->
                        if (setOn.status == 200) {
                            zone.status = currentStatus
                        } else {
                            error = context.getString(
                                if (isLockOn) {
                                    R.string.main_error_set_on_lock
                                } else {
                                    R.string.main_error_set_off_lock
                                },
                                zone.name,
                                setOn.description
                            )
                        }
                    } ?: run { error = null }
                }
                zone
            }?.also { allZones ->
                _zones.postValue(allZones)
                onEnd()
                // Neither an empty nor a null error calls onError, and demo mode suppresses the
                // message entirely.
                error.takeIf { !it.isNullOrEmpty() && !App.IS_DEMO }?.also { errorMessage ->
                    onError(errorMessage)
                }
            }
        }
    }

    /**
     * action receives whether the reply status was 200, the reply description, and a flag derived
     * from status.
     */
    fun setOnGuard(
        area: String,
        status: String,
        action: (Boolean?, String?, Boolean?) -> Unit
    ) {
        launch {
            // "opened" sends "on" and any other status sends "off". On a 200 status the zone's
            // local status then flips to the opposite value.
            val statusLoading = if (status == "opened") "on" else "off"
            // Loading is switched off in both branches, whether or not the repository returns a
            // reply.
            stateLoading(true)
            mainRepository.setOnGuard(area, statusLoading)?.also { setOn ->
                stateLoading(false)
                actualFacilityInfo.value?.takeIf { setOn.status == 200 }?.zones?.one?.firstOrNull { zone -> zone.code == area }?.also { zone ->
                    zone.status = if (status == "opened") {
                        "closed"
                    } else {
                        "opened"
                    }
                }
                action(setOn.status == 200, setOn.description, status == "closed")
            } ?: {
                stateLoading(false)
                if (!App.IS_DEMO && !App.IS_DEMO) {
                    action(null, null, status == "opened")
                }
            }()
        }
    }

    /**
     * Forwards the uri and prefix to moreRepository inside a coroutine, with no local state
     * change.
     */
    fun savePhotoInTheStorage(uri: Uri?, prefixName: String) {
        launch {
            moreRepository.savePhotoInTheStorage(uri, prefixName)
        }
    }

}
