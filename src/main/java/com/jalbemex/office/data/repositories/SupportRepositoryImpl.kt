/*
 * Fetches support data from SupportApi (regions, regions to connect, documents, FAQ entries and
 * message themes), sends support messages, and uploads or deletes attached files. Every call
 * follows the same path: run the request, map a non-null success body to a domain model, and
 * otherwise hand a matching ErrorState to ApiExceptionHandler and fall back to null or an empty
 * result. The cases are a null body, a 401, another error code, or a timeout, unknown-host or
 * other IOException. List loaders publish through private MutableLiveData fields exposed as
 * read-only LiveData, while getTheme, sendMessage, uploadFile and deleteFile return their result
 * directly. Regions are kept across calls until clear() posts null; the other loaders fetch on
 * every call. Exceptions other than the three caught IOException kinds pass on to the caller.
 */
package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.SupportApi
import com.jalbemex.office.data.dto.request.MessageRequest
import com.jalbemex.office.data.dto.response.toMainMeta
import com.jalbemex.office.data.dto.response.toRegion
import com.jalbemex.office.data.dto.response.toRegionsToConnect
import com.jalbemex.office.data.dto.response.toUnivUID
import com.jalbemex.office.data.dto.response.toUploadFile
import com.jalbemex.office.data.dto.response.MainMetaDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.UnivUIDDto
import com.jalbemex.office.data.dto.response.UploadFileDto
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Document
import com.jalbemex.office.domain.model.Faq
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.model.MainMeta
import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.domain.model.RegionsToConnect
import com.jalbemex.office.domain.model.UnivUID
import com.jalbemex.office.domain.model.UploadFile
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.FileUtils
import com.jalbemex.office.utils.errors.ErrorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID

/**
 * All state lives in instance fields, so everything that shares one instance shares the cached
 * regions and the selection fields.
 */
class SupportRepositoryImpl(
    private val api: SupportApi,
    dataStore: DataStore
) : BaseRepositoryImpl(), SupportRepository {

    companion object {
        /**
         * Compared with the success field of a send-message reply, ignoring case, so "ok" and "OK"
         * also count as sent.
         */
        private const val RESULT_OK = "Ok"
        /**
         * deleteFile appends the upload id to this prefix to build the full request URL.
         */
        private const val DELETE_FILE_URL = "https://files.example/upload/handle_delete/"
    }

    /**
     * Null before the first load and after clear(); an empty list after a failed load.
     */
    private val _regions = MutableLiveData<List<Region>>()
    override val regions: LiveData<List<Region>> get() = _regions

    private val _regionsToConnect = MutableLiveData<List<RegionsToConnect>>()
    override val regionsToConnect: LiveData<List<RegionsToConnect>> get() = _regionsToConnect

    private val _documents = MutableLiveData<List<Document>>()
    /**
     * Null until the first getDocuments() that gets a usable body; clear() does not reset it.
     */
    override val documents: LiveData<List<Document>> get() = _documents

    /**
     * First list holds published FAQ entries in the "setup" group, second holds every other
     * published entry, both newest first.
     */
    private val _faq = MutableLiveData<Pair<List<Faq>, List<Faq>>>()
    override val faq: LiveData<Pair<List<Faq>, List<Faq>>> get() = _faq

    /**
     * Written only by infoOfMessage(); exposed as LiveData so observers cannot post to it
     * themselves.
     */
    private val _infoOfMessage = SingleLiveEvent<InfoOfMessage>()
    override val infoOfMessage: LiveData<InfoOfMessage> get() = _infoOfMessage

    /**
     * Selection state kept here for callers to share; no method in this class reads or writes
     * these four fields after initialisation.
     */
    override var idSelectedObject: Int = 0
    override var indexSelectedObject = -1
    override var indexSelectedTheme = -1
    override var listTheme = mapOf<String, String>()

    /**
     * Returns nothing; results arrive through regions. Runs on Dispatchers.IO, so the blocking
     * error-body reads below stay off the caller's thread.
     */
    override suspend fun getRegions() = withContext(Dispatchers.IO) {

        var regionsDto: List<Region>? = null
        // A non-empty region list is kept until clear() resets it
        if (!_regions.value.isNullOrEmpty()) return@withContext

        try {
            val response = api.getRegions()
            regionsDto = if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    responseBody.map { it.toRegion() }
                } else {
                    // The body is null in this branch, so its text is always "null"; only the
                    // status code identifies the case.
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                    // Null here makes the post below fall back to an empty list.
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                // errorBody() may be null, and toString() on a null gives the text "null" rather
                // than throwing; string() reads the body once.
                val message = response.errorBody()?.string().toString()
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message
                    )
                )
                null
            } else {
                val message = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(message, List::class.java)
                } catch (e: JsonSyntaxException) {
                }
                // Every failure status other than 401, such as 404 or 500, is reported here as
                // UnsuccessfulCallError.
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message
                    )
                )
                null
            }
        } catch (socket: SocketTimeoutException) {
            // SocketTimeoutException and UnknownHostException are both IOException subclasses, so
            // their handlers must stay before the IOException one or they would be reported as a
            // plain RequestError.
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
        } catch (unknown: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
        } catch (io: IOException) {
            // A network failure leaves regionsDto null, which falls through to the empty-list post
            // below.
            ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
        }

        // Every failure still posts an empty list, which the check above treats as not loaded,
        // so the next call fetches again.
        _regions.postValue(regionsDto ?: emptyList())
    }

    /**
     * Always fetches, with no cache check, and returns the same list it posts; every failure
     * yields an empty list, so the return value alone does not separate a failure from an answer
     * with no regions.
     */
    override suspend fun getRegionsForConnect(): List<RegionsToConnect> {
        return withContext(Dispatchers.IO) {

            var regionsDto: List<RegionsToConnect>? = null

            try {
                val response = api.getRegionsForConnect()
                regionsDto = if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        responseBody.map { it.toRegionsToConnect() }
                    } else {
                        ApiExceptionHandler.handle(
                            ErrorState.ResponseBodyError(
                                response.code(),
                                response.body().toString()
                            )
                        )
                        null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    val message = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        ErrorState.UnauthorizedError(
                            response.code(),
                            message
                        )
                    )
                    null
                } else {
                    val message = response.errorBody()?.string().toString()
                    try {
                        Gson().fromJson(message, List::class.java)
                    } catch (e: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        ErrorState.UnsuccessfulCallError(
                            response.code(),
                            message
                        )
                    )
                    null
                }
            } catch (socket: SocketTimeoutException) {
                ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
            } catch (unknown: UnknownHostException) {
                ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
            } catch (io: IOException) {
                ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
            }

            // Posted for observers and also returned, so callers that await the result need not
            // observe regionsToConnect.
            _regionsToConnect.postValue(regionsDto ?: emptyList())
            regionsDto ?: emptyList()
        }
    }

    /**
     * On any failure, or when objects is null, nothing is posted and documents keeps its previous
     * value, unlike getFaq, which posts empty lists.
     */
    override suspend fun getDocuments(): Unit = withContext(Dispatchers.IO) {
        var mainMeta: MainMeta<Document>? = null

        try {
            val response = api.getDocuments()
            mainMeta = if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    // The mapped MainMeta carries a nullable objects list, which the let below
                    // skips when null.
                    responseBody.toMainMeta()
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val message = response.errorBody()?.string().toString()
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message
                    )
                )
                null
            } else {
                val message = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(message, MainMetaDto::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message
                    )
                )
                null
            }
        } catch (socket: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
        } catch (unknown: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
        } catch (io: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
        }
        // Group documents by section and mark the first document of each section
        mainMeta?.objects?.let { documentDto ->
            _documents.postValue(
                documentDto.groupBy { it.section }.flatMap {
                    // groupBy keeps sections in the order each first appears, so server order A1,
                    // B1, A2 becomes A1, A2, B1 with A1 and B1 flagged. The flag is written onto
                    // the Document objects themselves, and every element gets it set, so a reused
                    // object always ends up with the right value.
                    it.value.mapIndexed { index, documentDto ->
                        documentDto.isFirstInSection = index == 0
                        documentDto
                    }
                }
            )
        }
    }

    /**
     * Entries dated 1, 3, 2 become 3, 2, 1: sortedBy is stable and reversed() then flips it, so
     * entries with equal dates come out in reverse server order.
     */
    override suspend fun getFaq() = withContext(Dispatchers.IO) {
        // Stays null on any failure; orEmpty() below then turns the missing list into a pair of
        // two empty lists, which is still posted.
        var mainMeta: MainMeta<Faq>? = null
        try {
            val response = api.getFaq()
            mainMeta = if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    responseBody.toMainMeta()
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val message = response.errorBody()?.string().toString()
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message
                    )
                )
                null
            } else {
                val message = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(message, MainMetaDto::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message
                    )
                )
                null
            }
        } catch (socket: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
        } catch (unknown: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
        } catch (io: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
        }

        // Newest first, published only, split into setup questions and the rest
        _faq.postValue(
            mainMeta?.objects.orEmpty()
                .sortedBy { it.date }.reversed()
                .filter { it.publish }.partition { it.group == "setup" }
        )
    }

    /**
     * Resets only the two region lists to null, which makes the next getRegions() fetch again;
     * documents, faq and the selection fields keep their values.
     */
    override fun clear() {
        _regions.postValue(null)
        _regionsToConnect.postValue(null)
    }

    /**
     * postValue lets this be called from any thread; observers receive the value later on the main
     * thread.
     */
    override fun infoOfMessage(infoOfMessage: InfoOfMessage) {
        _infoOfMessage.postValue(infoOfMessage)
    }

    /**
     * Not wrapped in withContext, so it runs on the caller's dispatcher. It returns the server's
     * map unchanged, or null after any reported failure, and does not store the result in
     * listTheme.
     */
    override suspend fun getTheme(): Map<String, String>? {
        var themes: Map<String, String>? = null

        try {
            val response = api.getTheme()
            themes = if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    responseBody
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val message = response.errorBody()?.string().toString()
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message
                    )
                )
                null
            } else {
                val message = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(message, Map::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message
                    )
                )
                null
            }
        } catch (socket: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
        } catch (unknown: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
        } catch (io: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
        }
        return themes
    }

    /**
     * Returns true when the reply's success text equals Ok ignoring case, false for any other
     * text, and null when success is absent or the call failed, so callers must treat null apart
     * from false.
     */
    override suspend fun sendMessage(
        theme: Int?,
        objectId: Int?,
        message: String,
        forChief: Int?,
        technicalInfo: String,
        formId: String?
    ): Boolean? {
        var isSent: Boolean? = null

        try {
            // objectId is not part of the request body; it only chooses the endpoint below.
            val request =
                MessageRequest(theme, message, forChief, technicalInfo, formId)
            // A non-null objectId selects the object-specific endpoint with the id as its
            // argument; otherwise the same request goes to the endpoint without an object.
            val response = if (objectId != null) {
                api.sendMessage(objectId, request)
            } else {
                api.sendMessageWithoutObject(request)
            }
            isSent = if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    // The safe call makes a missing success field give null rather than false.
                    responseBody.success?.equals(RESULT_OK, true)
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                    null
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val message = response.errorBody()?.string().toString()
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message
                    )
                )
                null
            } else {
                val message = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(message, SuccessDto::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message
                    )
                )
                null
            }
        } catch (socket: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
        } catch (unknown: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
        } catch (io: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
        }
        return isSent
    }

    /**
     * Returns the mapped reply, or null after any reported failure.
     */
    override suspend fun uploadFile(
        file: File,
        formId: String
    ): UploadFile? {
        // When FileUtils cannot build a body for the file, this returns null before any request
        // and without reporting an error.
        val fileBody = FileUtils.getFileBody(file) ?: return null
        var uploadFile: UploadFile? = null
        // Media type passed to FileUtils.multipartBuilder along with the parts listed below.
        val type = "multipart/form-data".toMediaType()
        // A fresh random id on every call, so retrying an upload sends a different qquuid each
        // time.
        val qquuid = UUID.randomUUID().toString()

        try {
            // qqtotalfilesize is the file's length in bytes as decimal text, so a 2048-byte file
            // sends "2048"; the content itself goes in the qqfile part under the file's own name.
            val requestBodyMap = FileUtils.multipartBuilder(
                type,
                MultipartBody.Part.createFormData(
                    "qqtotalfilesize",
                    file.length().toString()
                ),
                MultipartBody.Part.createFormData(
                    "field_name",
                    "input_file"
                ),
                MultipartBody.Part.createFormData("form_id", formId),
                MultipartBody.Part.createFormData(
                    "qqfile",
                    file.name,
                    fileBody
                ),
                MultipartBody.Part.createFormData("qquuid", qquuid)
            )

            val response = api.uploadFile(requestBodyMap)
            // The result is assigned only inside this branch, so every path other than a non-null
            // success body leaves uploadFile null.
            if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    uploadFile = responseBody.toUploadFile()
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val message = response.errorBody()?.string().toString()
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message
                    )
                )
            } else {
                val message = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(message, UploadFileDto::class.java)
                } catch (e: JsonSyntaxException) {
                }

                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message
                    )
                )
            }
        } catch (socket: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
        } catch (unknown: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
        } catch (io: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
        }
        return uploadFile
    }

    /**
     * Returns the mapped reply, or null after any reported failure, following the same branches as
     * uploadFile.
     */
    override suspend fun deleteFile(qquuid: String): UnivUID? {
        var univUID: UnivUID? = null
        try {
            // qquuid is appended as-is, so "abc" gives the prefix followed by abc; the same id is
            // also passed to the API as a separate argument.
            val url = DELETE_FILE_URL + qquuid
            val response = api.deleteFile(url, qquuid)
            if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    univUID = responseBody.toUnivUID()
                } else {
                    ApiExceptionHandler.handle(
                        ErrorState.ResponseBodyError(
                            response.code(),
                            response.body().toString()
                        )
                    )
                }
            } else if (!response.isSuccessful && response.code() == 401) {
                val message = response.errorBody()?.string().toString()
                ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(
                        response.code(),
                        message
                    )
                )
            } else {
                val message = response.errorBody()?.string().toString()
                try {
                    Gson().fromJson(message, UnivUIDDto::class.java)
                } catch (e: JsonSyntaxException) {
                }
                ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(
                        response.code(),
                        message
                    )
                )
            }
        } catch (socket: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(socket.message.toString()))
        } catch (unknown: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(unknown.message.toString()))
        } catch (io: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(io.message.toString()))
        }
        return univUID
    }
}
