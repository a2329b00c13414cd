/*
 * User-profile, device, card, discount and document operations for the secondary menu. The user,
 * devices, cards, cardInfo, discount and setImage properties are LiveData, filled by suspend calls
 * that return Unit. Profile photos have two stores: uri-based storage calls and a database keyed
 * by mail. userMail is the one mutable property and the natural key for those database calls.
 */
package com.jalbemex.office.domain.repositories

import android.net.Uri
import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Card
import com.jalbemex.office.domain.model.ConnectObject
import com.jalbemex.office.domain.model.Detail
import com.jalbemex.office.domain.model.Device
import com.jalbemex.office.domain.model.Discount
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.model.MainMeta
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.model.PhoneStatus
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.model.UserDocuments
import java.io.File

interface MoreRepository {
    val user: LiveData<User>

    /**
     * This is a mutable var, so any holder of the repository can change it.
     */
    var userMail: String?

    suspend fun logout(): String?

    suspend fun logoutAllDevices(): String?

    val phoneStatus: LiveData<PhoneStatus>

    suspend fun getDevices()
    val devices: LiveData<List<Device>>

    suspend fun subscribeDevice(item: Device): Device?

    suspend fun getUserDocuments(): UserDocuments?

    suspend fun getEquipments(category: String): MainMeta<Order>?

    val discount: LiveData<List<Discount>>

    val cards: LiveData<List<Card>>
    suspend fun getCards()

    suspend fun getCardInfo()
    val cardInfo: LiveData<HelpInfo>
    
    suspend fun checkPin(pin: String): String?

    suspend fun changePassword(newPassword: String, repeatPassword: String, oldPassword: String): Detail?

    suspend fun getUser(): User?
    suspend fun savePhotoInTheStorage(uri: Uri?, prefixName: String)

    /**
     * Accepts a null Uri, as savePhotoInTheStorage does.
     */
    suspend fun deletePhotoInTheStorage(uriPhoto: Uri?)

    suspend fun addOrDeleteDevice(registrationId: String, isAdd: Boolean)

    val setImage: LiveData<File>

    suspend fun getDiscounts()

    suspend fun deleteCard(id: String)

    /**
     * The mail argument is the key shared by the save, get and remove database calls that follow.
     */
    suspend fun savePhotoProfileToDataBase(mail: String, uri: String)

    /**
     * Returns a non-null String, so callers cannot test for null when no photo is saved.
     */
    suspend fun getPhotoProfileFromDataBase(mail: String): String

    suspend fun removePhotoProfileFromDataBase(mail: String)

    suspend fun saveEncodedKeyByBiometric(key: String)

    suspend fun saveTimeZoneId(id: String)

    suspend fun getFacilityConnectTypes(): List<ConnectObject>?

    suspend fun checkPhone(user: User?)
    /**
     * Returns Unit with no matching property, so callers get no result from this call.
     */
    suspend fun acceptUserAgreement()
    suspend fun getOrderDevices(rid: Int): List<Order>?

    suspend fun initUser()

    /**
     * Non-suspend, unlike initUser, so it can reset state without a coroutine.
     */
    fun clear()
}
