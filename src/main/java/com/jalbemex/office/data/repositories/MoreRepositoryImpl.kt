/*
 * Exposes profile, discount, card, device, order and equipment data from a remote API to the UI,
 * and keeps a few local values: a PIN-protected key, a biometric key, a per-mail profile photo
 * entry and a time zone id. Every network method follows one shape. It awaits the call, maps the
 * DTO body to a domain model, then either posts it to a LiveData holder or returns it. Each
 * failure is handed to ApiExceptionHandler as an ErrorState. The caller then sees only a null
 * result or no new value. clear() resets the shared holders between sessions.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.stringPreferencesKey
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.R
import com.jalbemex.office.data.api.MoreApi
import com.jalbemex.office.data.dto.request.ChangePasswordProfileDtoRequest
import com.jalbemex.office.data.dto.request.SubscribePushDtoRequest
import com.jalbemex.office.data.dto.request.UserAgreementRequest
import com.jalbemex.office.data.dto.response.DetailDto
import com.jalbemex.office.data.dto.response.DeviceDto
import com.jalbemex.office.data.dto.response.HelpInfoDto
import com.jalbemex.office.data.dto.response.MainMetaDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.UserDocumentsDto
import com.jalbemex.office.data.dto.response.UserDto
import com.jalbemex.office.data.dto.response.toCard
import com.jalbemex.office.data.dto.response.toConnectObject
import com.jalbemex.office.data.dto.response.toDetail
import com.jalbemex.office.data.dto.response.toDevice
import com.jalbemex.office.data.dto.response.toHelpInfo
import com.jalbemex.office.data.dto.response.toMainMeta
import com.jalbemex.office.data.dto.response.toOrder
import com.jalbemex.office.data.dto.response.toUser
import com.jalbemex.office.data.dto.response.toUserDocuments
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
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
import com.jalbemex.office.domain.model.isEnableDiscount
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.FileUtils
import com.jalbemex.office.utils.crypto.KeyStoreHelper
import com.jalbemex.office.utils.crypto.PinInputFailException
import com.jalbemex.office.utils.errors.ErrorState
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repository behind MoreRepository. The context serves three jobs here: saving photo files,
 * reading the file_not_save string, and reading ANDROID_ID through the content resolver.
 * keyStoreHelper encrypts and decrypts the stored keys. api, dataStore and several holders are
 * internal rather than private, so code elsewhere in the same module can reach them. Network
 * failures are turned into ErrorState values instead of being thrown. A null return or a missing
 * post is therefore the only failure signal a caller gets.
 */
class MoreRepositoryImpl(
    private val context: Context,
    internal val api: MoreApi,
    private val keyStoreHelper: KeyStoreHelper,
    internal val dataStore: DataStore
) : BaseRepositoryImpl(), MoreRepository {

    companion object {
        /**
         * One day in milliseconds: 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
         */
        const val DAY_MILLIS = 86400000L
    }

    override var userMail: String? = null
    /**
     * Set only by savePhotoInTheStorage, to Uri.parse of a plain file path. It therefore holds a
     * scheme-less Uri whose text is that path, not a content Uri. clear() does not reset it.
     */
    internal var userPhoto: Uri? = null

    /**
     * Internal, so module code outside this class can post to it. Here, acceptUserAgreement
     * replaces it with the server's updated user. getUser returns a user without touching it.
     */
    internal val _user = MutableLiveData<User>()
    override val user: LiveData<User>
        get() = _user

    /**
     * Filled by getCardInfo. It is not reset by clear(), unlike the MutableLiveData holders.
     */
    private val _cardInfo = SingleLiveEvent<HelpInfo>()
    override val cardInfo: LiveData<HelpInfo>
        get() = _cardInfo

    /**
     * Holds only the discounts that pass isEnableDiscount, never the raw server list.
     */
    private val _discount = MutableLiveData<List<Discount>>()
    override val discount: LiveData<List<Discount>>
        get() = _discount

    /**
     * Replaced as a whole list on every successful getCards, including the reload that deleteCard
     * triggers.
     */
    private val _cards = MutableLiveData<List<Card>>()
    override val cards: LiveData<List<Card>>
        get() = _cards

    /**
     * Written by getDevices, and internal so other module code can post a list too.
     */
    internal val _devices = MutableLiveData<List<Device>>()
    override val devices: LiveData<List<Device>>
        get() = _devices

    /**
     * Receives the saved File after savePhotoInTheStorage copies a picture. A failed save posts
     * nothing here.
     */
    private val _setImage = SingleLiveEvent<File>()
    override val setImage: LiveData<File>
        get() = _setImage

    /**
     * In this class only clear() writes it, with null. It is internal, so other code in the same
     * module can post a status.
     */
    internal val _phoneStatus = MutableLiveData<PhoneStatus>()
    override val phoneStatus: LiveData<PhoneStatus>
        get() = _phoneStatus

    override suspend fun initUser() {
        // withContext does not return until its child coroutines finish. initUser therefore
        // returns only after the user has been posted. A failed load posts nothing.
        withContext(Dispatchers.IO) {
            // The child coroutine belongs to the withContext scope. An exception escaping
            // initUserBlock cancels that scope and is rethrown from initUser to its caller.
            launch {
                initUserBlock()
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, with no switch to IO. Its result reaches callers only
     * through the discount LiveData.
     */
    override suspend fun getDiscounts() {
        try {
            val response = api.getDiscount()
            if (response.isSuccessful) {
                response.body()?.let {
                    val meta = it.toMainMeta()
                    // Only enabled discounts survive. For example, three discounts with one
                    // enabled post a one-item list. If none are enabled, an empty list is posted,
                    // not null.
                    val filteredList = meta.objects.filter { discount -> discount.isEnableDiscount() }
                    _discount.postValue(filteredList)
                } ?: kotlin.run {
                    // This branch runs for a 2xx response with no body. response.body() is null
                    // here, so the text passed along is always the string "null".
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // 401 gets its own UnauthorizedError. If there is no error body, the ?. chain
                // yields null and toString() turns it into the string "null".
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        response.errorBody()?.string().toString()
                    )
                )
            } else {
                // An HTTP error body can be read only once, so it is read a single time into
                // errorBody and that same text is used below.
                val errorBody = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorBody, MainMetaDto::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                // Every other non-2xx code, such as 400, 403 or 500, lands here with the code and
                // the raw error text.
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        errorBody
                    )
                )
            }
        } catch (e: SocketTimeoutException) {
            // These catches must stay in this order. SocketTimeoutException and
            // UnknownHostException are both IOException subclasses, so an IOException catch placed
            // first would take them. Exceptions outside IOException are not caught and reach the
            // caller. A null exception message becomes "null".
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
    }

    /**
     * Returns the mapped documents, or null after the error has been reported. Runs on the
     * caller's dispatcher.
     */
    override suspend fun getUserDocuments(): UserDocuments? {
        try {
            val response = api.getUserDocuments()
            return if (response.isSuccessful) {
                // The run block reports the missing body and then ends in null. That null becomes
                // the value of the whole expression, so the method's result stays UserDocuments?.
                response.body()?.toUserDocuments() ?: kotlin.run {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    ); null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        response.errorBody()?.string().toString()
                    )
                )
                // Null here means a 401 was already reported, and callers cannot tell it apart
                // from other failures by the return value.
                null
            } else {
                val errorBody = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorBody, UserDocumentsDto::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        errorBody
                    )
                )
                null
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            // Each catch returns null itself, because the try block's returns are skipped when the
            // call throws.
            return null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            return null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            return null
        }
    }

    /**
     * Moves the call to Dispatchers.IO and returns the fetched user directly. The user LiveData is
     * not updated.
     */
    override suspend fun getUser(): User? {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getUser()
                val user = if (response.isSuccessful) {
                    response.body()?.toUser() ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        ); null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                    null
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, UserDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                    null
                }
                user
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
                // return@withContext leaves only the withContext lambda, so null becomes the
                // result of getUser.
                return@withContext null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                return@withContext null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                return@withContext null
            }
        }
    }

    /**
     * Reads the ciphertext stored under "KEY" and asks keyStoreHelper to decrypt it with the given
     * pin. A PinInputFailException becomes a null result. Any other exception from decryptText or
     * the DataStore read reaches the caller.
     */
    override suspend fun checkPin(pin: String): String? {
        return withContext(Dispatchers.IO) {
            // A missing entry is passed on as an empty string instead of null. This key is
            // separate from "KEY_BIOMETRIC", so the PIN copy and the biometric copy never
            // overwrite each other.
            val encodedStr = dataStore.getResult(stringPreferencesKey("KEY")).orEmpty()
            try {
                keyStoreHelper.decryptText(encodedStr, pin)
            } catch (e: PinInputFailException) {
                null
            }
        }
    }

    /**
     * Encrypts the key through keyStoreHelper and stores the result under "KEY_BIOMETRIC". Runs on
     * the caller's dispatcher, and its exceptions are not caught.
     */
    override suspend fun saveEncodedKeyByBiometric(key: String) {
        val encodedStr = keyStoreHelper.encryptText(key, "")
        dataStore.saveResult(stringPreferencesKey("KEY_BIOMETRIC"), encodedStr)
    }

    override suspend fun getCards() {
        withContext(Dispatchers.IO) {
            try {
                val response = api.getCards()
                if (response.isSuccessful) {
                    // The body maps card ids to card DTOs. For example, {"a": dto1, "b": dto2}
                    // yields two cards with ids "a" and "b", in the map's iteration order. An
                    // empty map posts an empty list.
                    response.body()?.let { map ->
                        val cards = ArrayList<Card>(map.size)
                        // the card id is the key of the response map
                        map.forEach { (key, value) ->
                            val card = value.toCard()
                            card.id = key
                            cards.add(card)
                        }
                        // postValue is used because this runs on an IO thread. The new list fully
                        // replaces the previous one.
                        _cards.postValue(cards)
                    } ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, Map::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
        }
    }

    /**
     * Sends the card id through api.getCards(id). If the response is successful and has a body,
     * the whole card list is reloaded, so cards matches the server again. A successful response
     * without a body reports ResponseBodyError and skips the reload.
     */
    override suspend fun deleteCard(id: String) {
        withContext(Dispatchers.IO) {
            try {
                val response = api.getCards(id)
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The nested getCards switches to IO again and handles its own errors. A
                        // failed reload is therefore reported separately, and nothing about it
                        // comes back to deleteCard.
                        getCards()
                    } ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, Unit::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
        }
    }

    /**
     * Packs the three passwords into the request in the order new, repeat, old. Returns the mapped
     * Detail on success, or null once a failure has been reported.
     */
    override suspend fun changePassword(
        newPassword: String,
        repeatPassword: String,
        oldPassword: String
    ): Detail? {
        return withContext(Dispatchers.IO) {
            try {
                val request = ChangePasswordProfileDtoRequest(newPassword, repeatPassword, oldPassword)
                val response = api.changePassword(request)
                val detail = if (response.isSuccessful) {
                    response.body()?.toDetail() ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        ); null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                    null
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, DetailDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(ErrorState.UnsuccessfulCallError(response.code(), errorBody))
                    null
                }
                detail
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
                return@withContext null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                return@withContext null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                return@withContext null
            }

        }
    }

    /**
     * Maps each device DTO and posts the whole list. An empty server list posts an empty list.
     */
    override suspend fun getDevices() {
        withContext(Dispatchers.IO) {
            try {
                val response = api.getDevices()
                if (response.isSuccessful) {
                    response.body()?.let { list ->
                        _devices.postValue(list.map { it.toDevice() })
                    } ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, List::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
        }
    }

    /**
     * Returns the success field of the body. Every failure path reports an ErrorState and returns
     * null.
     */
    override suspend fun logout(): String? {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.logout()
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The labelled return leaves withContext at once with the success value.
                        // Because of that, the elvis run block below runs only when the body is
                        // null.
                        any -> return@withContext any.success
                    } ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                        null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                    null
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, SuccessDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                    null
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
                return@withContext null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                return@withContext null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                return@withContext null
            }
        }
    }

    /**
     * A null uri does nothing. Otherwise FileUtils copies the content under prefixName, the path
     * is kept in userPhoto and the File is posted. This runs on the caller's dispatcher.
     */
    override suspend fun savePhotoInTheStorage(uri: Uri?, prefixName: String) {
        uri?.let {
            val file: File?
            try {
                file = FileUtils.saveFileInternalDocument(context, uri, prefixName)
                val photo = file.path
                // userPhoto is assigned before the post. A failure at or after this point leaves
                // userPhoto already set but posts no File.
                userPhoto = Uri.parse(photo)
                _setImage.postValue(file)
            } catch (e: Throwable) {
                // Any Throwable from the copy, the parse or the post ends here. The caller gets
                // the localized file_not_save message, and the original exception is not passed
                // on.
                ApiExceptionHandler.handle(ErrorState.OtherError(context.getString(R.string.file_not_save)))
            }
        }
    }

    override suspend fun deletePhotoInTheStorage(uriPhoto: Uri?) {
        // A null uri is ignored. Exceptions from FileUtils.deleteFile are not caught here.
        uriPhoto?.let { FileUtils.deleteFile(context, it) }
    }

    override suspend fun subscribeDevice(item: Device): Device? {
        return withContext(Dispatchers.IO) {
            // Runs subscribeDeviceBlock on Dispatchers.IO, so any repository calls it makes start
            // from that dispatcher.
            subscribeDeviceBlock(item)
        }
    }

    /**
     * Registers or removes a push registration id for this device on the server, depending on
     * isAdd. A successful body is not used, so callers learn of failures only through
     * ApiExceptionHandler.
     */
    override suspend fun addOrDeleteDevice(registrationId: String, isAdd: Boolean) {
        return withContext(Dispatchers.IO) {
            try {
                // The device label joins brand and model with a space, so BRAND "x" and MODEL "y"
                // give "x y". The platform is always "android", and the device is identified by
                // Settings.Secure.ANDROID_ID.
                val response = api.subscribeDevice(
                    SubscribePushDtoRequest(
                        "${Build.BRAND} ${Build.MODEL}",
                        "android",
                        Settings.Secure.getString(
                            context.contentResolver,
                            Settings.Secure.ANDROID_ID
                        ),
                        registrationId,
                        isAdd
                    )
                )
                if (response.isSuccessful) {
                    // let { } returns Unit, which is non-null. The elvis therefore fires only when
                    // the body itself is null.
                    response.body()?.let { } ?: ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, DeviceDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
        }
    }

    /**
     * Runs on the caller's dispatcher and posts the mapped HelpInfo to cardInfo. Nothing is
     * returned.
     */
    override suspend fun getCardInfo() {
        try {
            val response = api.getCardInfo()
            if (response.isSuccessful) {
                response.body()?.let {
                    _cardInfo.postValue(it.toHelpInfo())
                } ?: kotlin.run {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        response.errorBody()?.string().toString()
                    )
                )
            } else {
                val errorBody = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorBody, HelpInfoDto::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        errorBody
                    )
                )
            }
        }  catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
        }
    }

    /**
     * Same flow as logout, but against the endpoint for all devices: the success field on success,
     * null after a reported failure.
     */
    override suspend fun logoutAllDevices(): String? {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.logoutAllDevices()
                if (response.isSuccessful) {
                    response.body()?.let {
                            any -> return@withContext any.success
                    } ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                        null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                    null
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, SuccessDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                    null
                }
            }  catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
                return@withContext null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                return@withContext null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                return@withContext null
            }
        }
    }

    /**
     * Loads orders for rid. If the body's objects list is null, the labelled return exits with
     * null before the elvis. That null comes back without any error being reported.
     */
    override suspend fun getOrderDevices(rid: Int): List<Order>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getOrderDevices(rid)
                if (response.isSuccessful) {
                    response.body()?.let {
                        return@withContext it.objects?.map {
                            it.toOrder()
                        }
                    } ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                        null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                    null
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, MainMetaDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                    null
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
                return@withContext null
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
                return@withContext null
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
                return@withContext null
            }
        }
    }

    /**
     * Sends an agreement flag of true. The server answers with the user, which is posted to the
     * user LiveData so every observer sees the updated record.
     */
    override suspend fun acceptUserAgreement() {
        withContext(Dispatchers.IO) {
            try {
                val response = api.acceptUserAgreement(
                    UserAgreementRequest(
                        true
                    )
                )
                if (response.isSuccessful) {
                    response.body()?.let { user ->
                        _user.postValue(user.toUser())
                    } ?: kotlin.run {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            response.errorBody()?.string().toString()
                        )
                    )
                } else {
                    val errorBody = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(errorBody, UserDto::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            errorBody
                        )
                    )
                }
            } catch (e: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            } catch (e: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            } catch (e: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            }
        }
    }

    /**
     * Runs on the caller's dispatcher. A successful empty list returns an empty list, while null
     * always means a failure that was already reported.
     */
    override suspend fun getFacilityConnectTypes(): List<ConnectObject>? {
        try {
            val response = api.getFacilityConnectType()
            return if (response.isSuccessful) {
                response.body()?.let {
                    it.map {
                        it.toConnectObject()
                    }
                } ?: kotlin.run {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    ); null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        response.errorBody()?.string().toString()
                    )
                )
                null
            } else {
                val errorBody = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorBody, List::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        errorBody
                    )
                )
                null
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            return null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            return null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            return null
        }
    }

    /**
     * Fetches the equipment page for category and returns its mapped MainMeta, or null after a
     * reported failure. Runs on the caller's dispatcher.
     */
    override suspend fun getEquipments(category: String): MainMeta<Order>? {
        try {
            val response = api.getEquipments(category)
            return if (response.isSuccessful) {
                response.body()?.let {
                    it.toMainMeta()
                } ?: kotlin.run {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    ); null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        response.errorBody()?.string().toString()
                    )
                )
                null
            } else {
                val errorBody = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(errorBody, MainMetaDto::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        errorBody
                    )
                )
                null
            }
        } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
            return null
        } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
            return null
        } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
            return null
        }
    }

    override suspend fun savePhotoProfileToDataBase(mail: String, uri: String) {
        // The key is built from the mail, so mail "x" gives "x_PHOTO_PROFILE". Save, get and
        // remove all build the same key and so act on the same entry, with one entry per mail.
        saveResult(stringPreferencesKey("${mail}_PHOTO_PROFILE"), uri)
    }

    override suspend fun getPhotoProfileFromDataBase(mail: String): String {
        // A missing entry comes back as an empty string rather than null.
        return getResult(stringPreferencesKey("${mail}_PHOTO_PROFILE")) ?: ""
    }

    override suspend fun removePhotoProfileFromDataBase(mail: String) {
        deleteResult(stringPreferencesKey("${mail}_PHOTO_PROFILE"))
    }

    override suspend fun saveTimeZoneId(id: String) {
        // A single fixed key shared by all accounts, unlike the per-mail photo keys, so each call
        // overwrites the previous id.
        saveResult(stringPreferencesKey("TIME_ZONE_ID"), id)
    }

    override suspend fun checkPhone(user: User?) {
        // Runs checkPhoneBlock on Dispatchers.IO with this repository's DataStore instance.
        withContext(Dispatchers.IO) {
            checkPhoneBlock(user)
        }
    }

    /**
     * Posts null to the five MutableLiveData holders. cardInfo, setImage, userMail and userPhoto
     * are left unchanged. postValue applies the values later on the main thread, so reading value
     * right after clear() can still return the old data.
     */
    override fun clear() {
        _user.postValue(null)
        _discount.postValue(null)
        _cards.postValue(null)
        _devices.postValue(null)
        _phoneStatus.postValue(null)
    }
}
