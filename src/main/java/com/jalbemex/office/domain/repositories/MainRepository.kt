/*
 * Central facility operations: facility list, trust persons, freeze periods, person access,
 * widgets, alarms, guard modes, door phone, events and contract signing. Many suspend calls return
 * Unit and publish their result through a paired LiveData, such as getMain with main,
 * getFrozenInfo with frozenInfo and getPersonsAccess with personsAccess. Others return a nullable
 * value that the caller must check. The freeze methods share an optional objectId that defaults to
 * null through the interface. setBlock and dropBlock are non-suspend toggles, and
 * blockFacilityControl is the observable side that reflects their effect.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.jalbemex.office.data.dto.request.PersonControlRequest
import com.jalbemex.office.data.dto.request.TrustPersonRequest
import com.jalbemex.office.domain.enums.ResumeFrozenResult
import com.jalbemex.office.domain.model.Command
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.FrozenInfo
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.model.NegativeBalance
import com.jalbemex.office.domain.model.ObjectCodeChangePossibility
import com.jalbemex.office.domain.model.OnGuard
import com.jalbemex.office.domain.model.PanicSignals
import com.jalbemex.office.domain.model.PersonActionResult
import com.jalbemex.office.domain.model.PersonsAccess
import com.jalbemex.office.domain.model.PushAlarmStatus
import com.jalbemex.office.domain.model.TestZone
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.ui.views.paging.PagingData

interface MainRepository {
    /**
     * A suspend initializer with no result. The LiveData properties below are fed by calls like
     * this one and getMain, not by construction.
     */
    suspend fun initMain()

    /**
     * Read-only view whose only visible writers in this interface are setBlock and dropBlock.
     */
    val blockFacilityControl: LiveData<Boolean>

    /**
     * Non-null String property. It sits alongside the optional objectId parameters that default to
     * null in the freeze methods.
     */
    val objectId: String

    val trustPersons: LiveData<List<TrustPerson>>
    /**
     * Returns an Int while the list itself arrives through trustPersons, so callers read the count
     * and the list from different places.
     */
    suspend fun getTrustPersons(): Int

    /**
     * This is a LiveData of Unit, so observers react to each emission as a signal rather than
     * reading a value. It shares its name with the sendAlarm function, which Kotlin allows.
     */
    val sendAlarm: LiveData<Unit>

    val main: LiveData<List<Facility>>
    suspend fun getMain()

    val helpInfo: LiveData<HelpInfo>

    suspend fun savePhoto(uri: String, rid: Int)

    suspend fun deleteTrustPerson(person: TrustPerson)

    /**
     * Default values declared here also apply to every implementation, which cannot redeclare
     * them.
     */
    suspend fun getFrozenInfo(objectId: String? = null)
    /**
     * Takes no objectId, unlike getFrozenInfo, and returns Unit.
     */
    suspend fun getHelpFrozenInfo()
    val frozenInfo: LiveData<FrozenInfo>

    /**
     * Every freeze call from here to editActiveFrozen ends with an objectId defaulting to null, so
     * callers may omit it.
     */
    suspend fun disableFrozenToday(objectId: String? = null)

    suspend fun addFrozen(fromDate: String, toDate: String, reason: String, objectId: String? = null): String?

    suspend fun editFrozen(
        fromDate: String,
        toDate: String,
        reason: String,
        periodId: String,
        objectId: String? = null,
    ): String?

    suspend fun deleteFreeze(periodId: String, objectId: String? = null)

    /**
     * Unlike deleteFreeze, which returns Unit, this active-period variant returns a nullable
     * String.
     */
    suspend fun deleteActiveFreeze(date: String, periodId: String, objectId: String? = null): String?

    suspend fun editActiveFrozen(date: String, periodId: String, objectId: String? = null): String?
    suspend fun getActualFacility(): FacilityInfo?
    suspend fun getActualFacility(rid: Int)
    /**
     * One getActualFacility overload returns FacilityInfo directly. The rid overload returns Unit,
     * so in this interface its outcome can only come through actualFacilityInfo.
     */
    val actualFacilityInfo: LiveData<FacilityInfo>

    suspend fun addPerson(person: PersonControlRequest): String?
    suspend fun getPersonsAccess(user: User? = null)
    val personsAccess: LiveData<List<PersonsAccess>>
    /**
     * This is exposed only as LiveData, and no method in this interface returns NegativeBalance.
     */
    val negativeBalance: LiveData<NegativeBalance>
    /**
     * Takes the personId separately from the same request type that addPerson uses, so one request
     * body serves both add and edit.
     */
    suspend fun editPerson(personId: String, person: PersonControlRequest): String?
    suspend fun addOrEditPerson(isAdd: Boolean, person: TrustPersonRequest, number: String): PersonActionResult

    /**
     * Returns a nullable String, like addPerson and editPerson.
     */
    suspend fun deletePerson(personId: String): String?

    suspend fun getPhoto(objectId: String): String?

    suspend fun deletePhoto(rid: Int)

    /**
     * Non-suspend, so it can be called from UI code. saveWidgetsPositions is the suspend call that
     * persists a full ordered list.
     */
    fun deleteOrAddWidget(item: FacilityControls)

    suspend fun saveWidgetsPositions(widgets: List<FacilityControls>)

    val widgets: LiveData<List<FacilityControls>>

    val infoOfMessage: LiveData<InfoOfMessage>

    /**
     * Paged by an Int page number and returns nullable PagingData, so each page must be
     * null-checked.
     */
    suspend fun getCommands(objectId: String, page: Int): PagingData<Command>?

    val securityControl: LiveData<String>

    /**
     * Maps an Int status code to a nullable ResumeFrozenResult. resumeFrozenStatus is the
     * observable form of the same type.
     */
    suspend fun getQueueInfo(statusCode: Int): ResumeFrozenResult?

    val resumeFrozenStatus: LiveData<ResumeFrozenResult>

    suspend fun setupSecurityControl()

    suspend fun changeNameFacility(name: String)

    /**
     * Returns Boolean?, giving three outcomes that callers must distinguish: true, false and null.
     */
    suspend fun cancelAlarm(alarmId: Int, objectId: String): Boolean?

    suspend fun pushCheckAlarmStatus(alarmId: Int, objectId: String): PushAlarmStatus?

    suspend fun sendAlarm()

    /**
     * Takes the TestZone type that ktsCheck returns, so a zone check normally precedes stopping
     * it.
     */
    suspend fun stopCheckKts(testZone: TestZone): PanicSignals?

    suspend fun setOnGuard(area: String, mode: String): OnGuard?

    suspend fun setDoorPhone(code: String)

    /**
     * Non-null String result, unlike most getters here, so callers get no null to signal absence.
     */
    suspend fun getDoorPhone(): String

    suspend fun generateUserPass(facilityId: String, area: String, userId: String): String?

    fun setBlock()

    /**
     * Takes an rid while setBlock takes nothing, so the two calls are not symmetric.
     */
    fun dropBlock(rid: Int)
    /**
     * Boolean? result for a page fetch, while the events themselves arrive through the events
     * LiveData.
     */
    suspend fun getEvents(page: Int): Boolean?
    val events: LiveData<List<Event>>

    /**
     * This is a plain Boolean, with no null case, unlike the nullable Boolean calls around it.
     */
    suspend fun ktsvCheck(): Boolean

    suspend fun setSigningPersonalData(id: String): Boolean?

    suspend fun getSigningPersonalData(id: String): Pair<String, String>?
    suspend fun confirmContractAgreementSms(id: String, code: String): Boolean

    /**
     * Sends the SMS whose code confirmContractAgreementSms then checks, so it must run first for
     * the same id.
     */
    suspend fun sendContractAgreementSms(id: String, date: String): Boolean

    suspend fun getObjectCodeChangePossibility(objectId: String): ObjectCodeChangePossibility?

    suspend fun ktsCheck(kts: Zone): TestZone?

    suspend fun clear()
}
