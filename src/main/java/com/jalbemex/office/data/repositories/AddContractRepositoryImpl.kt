/*
 * Backs the contract-linking flow with three calls to AddContractApi. getPhones fetches the phone
 * entries of a contract on the IO dispatcher and publishes them through the phones LiveData;
 * addContract then looks up the hash of a chosen phone in that published list and sends it with
 * the contract id, returning the rid string the server hands back; confirmCode sends a code for
 * that rid. Each failure is turned into an ErrorState, passed to ApiExceptionHandler, and becomes
 * null or false rather than an exception.
 */
package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.AddContractApi
import com.jalbemex.office.data.dto.request.AddContractDtoRequest
import com.jalbemex.office.data.dto.request.CodeDtoRequest
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Phone
import com.jalbemex.office.domain.repositories.AddContractRepository
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.errors.ErrorState.RequestError
import com.jalbemex.office.utils.errors.ErrorState.ResponseBodyError
import com.jalbemex.office.utils.errors.ErrorState.TimeOutCallError
import com.jalbemex.office.utils.errors.ErrorState.UnauthorizedError
import com.jalbemex.office.utils.errors.ErrorState.UnknownHostError
import com.jalbemex.office.utils.errors.ErrorState.UnsuccessfulCallError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AddContractRepositoryImpl(
    private val api: AddContractApi,
    dataStore: DataStore
) : BaseRepositoryImpl(), AddContractRepository {

    /**
     * Only successful fetches are posted here, so a failed getPhones leaves any earlier list in
     * place for addContract to read.
     */
    private val _phones = SingleLiveEvent<List<Phone>>()
    override val phones: LiveData<List<Phone>> = _phones

    override suspend fun getPhones(contractId: String) {
        // The whole request and mapping run on the IO dispatcher; the block yields the mapped
        // list, or null on any handled failure.
        val result: List<Phone>? = withContext(Dispatchers.IO) {
            try {
                val response = api.getPhones(contractId)
                if (response.isSuccessful) {
                    val hold = response.body()
                    if (hold != null) {
                        // Each inner list must hold at least two strings, passed as the first two
                        // Phone arguments; the index test flags only the first entry, so
                        // [[a,b],[c,d]] gives two Phones with the flag true on the first.
                        hold.mapIndexed { index, list: List<String> ->
                            Phone(list[0], list[1], index == 0)
                        }
                    } else {
                        // The body is null in this branch, so the message text is the string
                        // "null".
                        val errorMessage = response.body().toString()
                        ApiExceptionHandler.handle(
                            ResponseBodyError(response.code(), errorMessage)
                        )
                        null
                    }
                } else {
                    if (!response.isSuccessful && response.code() == 401) {
                        // string() reads the error body once; with no error body the safe call
                        // yields null and toString turns it into "null".
                        val errorMessage = response.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            UnauthorizedError(response.code(), errorMessage)
                        )
                        null
                    } else {
                        // Any other failed status, such as 500, becomes UnsuccessfulCallError
                        // carrying the raw error body text.
                        val errorBody = response.errorBody()
                        val errorBodyString = errorBody?.string().toString()
                        try {
                            Gson().fromJson(errorBodyString, List::class.java)
                        } catch (ex: JsonSyntaxException) {
                        }
                        ApiExceptionHandler.handle(
                            UnsuccessfulCallError(
                                response.code(),
                                errorBodyString
                            )
                        )
                        null
                    }
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(TimeOutCallError(ex.message.toString()))
                null
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(UnknownHostError(ex.message.toString()))
                null
            } catch (ex: IOException) {
                ApiExceptionHandler.handle(RequestError(ex.message.toString()))
                null
            }
        }
        // Failures post nothing, so observers only see successful lists.
        if (result != null) {
            _phones.postValue(result)
        }
    }

    override suspend fun addContract(phone: String, contractId: String): String? {
        // Reads the current phones value, so getPhones must have posted a list first; the first
        // entry whose phone equals the argument supplies the hash, and any later duplicates are
        // ignored.
        val hash = phones.value?.firstOrNull {
            it.phone == phone
        }?.hash
        // Without a matching hash or with an empty contractId, no request is sent and null is
        // returned.
        if (hash != null && contractId.isNotEmpty()) {
            try {
                val response = api.addContract(AddContractDtoRequest(hash, contractId))
                if (response.isSuccessful) {
                    val hold = response.body()
                    if (hold != null) {
                        // A null success field yields an empty string, so a non-null result only
                        // shows that the call succeeded, not that a rid was given.
                        val rid = hold.success ?: ""
                        return rid
                    } else {
                        val errorMessage = response.body().toString()
                        ApiExceptionHandler.handle(
                            ResponseBodyError(response.code(), errorMessage)
                        )
                        return null
                    }
                } else {
                    if (!response.isSuccessful && response.code() == 401) {
                        val errorMessage = response.errorBody()?.string().toString()
                        ApiExceptionHandler.handle(
                            UnauthorizedError(response.code(), errorMessage)
                        )
                        return null
                    } else {
                        val errorBody = response.errorBody()
                        val errorBodyString = errorBody?.string().toString()
                        try {
                            Gson().fromJson(errorBodyString, SuccessDto::class.java)
                        } catch (ex: JsonSyntaxException) {
                        }
                        ApiExceptionHandler.handle(
                            UnsuccessfulCallError(
                                response.code(),
                                errorBodyString
                            )
                        )
                        return null
                    }
                }
            } catch (ex: SocketTimeoutException) {
                ApiExceptionHandler.handle(TimeOutCallError(ex.message.toString()))
                return null
            } catch (ex: UnknownHostException) {
                ApiExceptionHandler.handle(UnknownHostError(ex.message.toString()))
                return null
            } catch (ex: IOException) {
                ApiExceptionHandler.handle(RequestError(ex.message.toString()))
                return null
            }
        } else return null
    }

    /**
     * Unlike getPhones this does not switch dispatchers, so the call runs on whatever context the
     * caller's coroutine uses.
     */
    override suspend fun confirmCode(rid: String, code: String): Boolean {
        try {
            val response = api.confirmCode(rid, CodeDtoRequest(code))
            if (response.isSuccessful) {
                val hold = response.body()
                if (hold != null) {
                    // True only for an exact, case-sensitive "Ok"; a body with "OK" or a null
                    // success field gives false.
                    return hold.success == "Ok"
                } else {
                    val errorMessage = response.body().toString()
                    ApiExceptionHandler.handle(
                        ResponseBodyError(response.code(), errorMessage)
                    )
                    return false
                }
            } else {
                if (!response.isSuccessful && response.code() == 401) {
                    val errorMessage = response.errorBody()?.string().toString()
                    ApiExceptionHandler.handle(
                        UnauthorizedError(response.code(), errorMessage)
                    )
                    return false
                } else {
                    val errorBody = response.errorBody()
                    val errorBodyString = errorBody?.string().toString()
                    try {
                        Gson().fromJson(errorBodyString, SuccessDto::class.java)
                    } catch (ex: JsonSyntaxException) {
                    }
                    ApiExceptionHandler.handle(
                        UnsuccessfulCallError(
                            response.code(),
                            errorBodyString
                        )
                    )
                    return false
                }
            }
        } catch (ex: SocketTimeoutException) {
            ApiExceptionHandler.handle(TimeOutCallError(ex.message.toString()))
            return false
        } catch (ex: UnknownHostException) {
            ApiExceptionHandler.handle(UnknownHostError(ex.message.toString()))
            return false
        } catch (ex: IOException) {
            ApiExceptionHandler.handle(RequestError(ex.message.toString()))
            return false
        }
    }
}
