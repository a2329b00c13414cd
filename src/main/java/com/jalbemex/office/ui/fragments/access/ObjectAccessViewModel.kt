/*
 * Exposes the access list, the current user and the facility's address and owner flag from the two
 * repositories. Add, edit and delete each run in a coroutine, set the loading state around the
 * repository call, and reload the access list only when the call returns a non-null result.
 */
package com.jalbemex.office.ui.fragments.access

import androidx.lifecycle.LiveData
import com.jalbemex.office.data.dto.request.PersonControlRequest
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.utils.extensions.orFalse

class ObjectAccessViewModel(
    mainRepository: MainRepository,
    moreRepository: MoreRepository
) : BaseViewModel() {
    val mainRepository: MainRepository
    val personsAccess: LiveData<List<PersonsAccess>>

    val address:String

    val user: LiveData<User>
    /**
     * Set from outside this class; it only affects validForeEditOrDelete.
     */
    var canControl:Boolean = false
    val isObjOwner:Boolean

    val moreRepository: MoreRepository

    init {
        this.mainRepository = mainRepository
        this.moreRepository = moreRepository

        personsAccess = mainRepository.personsAccess

        // Taken once from the current actualFacilityInfo value, so later updates do not change
        // address or isObjOwner.
        address = mainRepository.actualFacilityInfo.value?.address ?: ""

        user = moreRepository.user

        isObjOwner = mainRepository.actualFacilityInfo.value?.isObjOwner.orFalse()

        launch {
            // Passes whatever user value exists at creation, which may still be null.
            mainRepository.getPersonsAccess(user.value)
        }
    }

    fun addPerson(person: PersonControlRequest) {
        launch {
            stateLoading(true)
            val result = mainRepository.addPerson(person)
            // A null result leaves the list as it is.
            if (result != null) {
                mainRepository.getPersonsAccess()
            }
            stateLoading(false)
        }
    }

    fun editPerson(personId: String, person: PersonControlRequest) {
        launch {
            stateLoading(true)
            val result = mainRepository.editPerson(personId, person)
            if (result != null) {
                mainRepository.getPersonsAccess()
            }
            stateLoading(false)
        }
    }

    fun deletePerson(personId: String) {
        launch {
            stateLoading(true)
            val result = mainRepository.deletePerson(personId)
            if (result != null) {
                mainRepository.getPersonsAccess()
            }
            stateLoading(false)
        }
    }

    fun validForeEditOrDelete(isGetRoot:String): Boolean {
        // Elvis binds tighter than ==, and == tighter than &&, so a non-owner needs both an email
        // match and canControl.
        return isObjOwner || (isGetRoot == user.value?.email ?: "" && canControl)
    }
}
