package com.jalbemex.office.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.response.BalanceDto
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.toBalance
import com.jalbemex.office.data.dto.response.toMain
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.Balance
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.Main
import com.jalbemex.office.domain.model.NegativeBalance
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.getDouble
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainRepositoryImpl(private val api: MainApi) : BaseRepositoryImpl(), MainRepository {

    /**
     * Collects facilities across all fetched pages.
     */
    private val facilityList = mutableListOf<Facility>()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val main: LiveData<List<Facility>> = MutableLiveData()
    /**
     * Number of the next page to request; pages start at 1.
     */
    private var facilityPage = 1

    /**
     * Requests pages one by one starting at facilityPage and appends their results to
     * facilityList, until a page has no next link or a request fails. Every error is passed to
     * ApiExceptionHandler and never thrown from here.
     */
    private suspend fun recurseMain() {
        do {
            /*** Выполнение запроса за одной страничкой*/
            val res: Main? = try {
                /*** Удачный ответ*/
                val response = api.getMain(facilityPage)
                if (response.isSuccessful){
                    response.body()?.let{
                        it.toMain()
                    }?:let{
                        /**Не удалось получить тело ответа*/
                        val strBody = response.body().toString()
                        val err: ErrorState = ErrorState.ResponseBodyError(response.code(), strBody)
                        ApiExceptionHandler.handle(err)
                        null
                    }
                /*** Не удачный ответ, но получен код статуса*/
                }else if (!response.isSuccessful && response.code() == 401){
                    /** unauthorized*/
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnauthorizedError(response.code(), strError)
                    ApiExceptionHandler.handle(err)
                    null
                }else{
                    /*** Исключительный случай
                     * попыщка распарсить ошибку*/
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnsuccessfulCallError(response.code(), strError)
                    try {
                        Gson().fromJson(strError, ListWrapperDto::class.java)
                    }catch (ex: JsonSyntaxException){
                        /***не удалось распарсить*/
                    }
                    ApiExceptionHandler.handle(err)
                    null
                }
            /** 
            * в ходе запроса возникла ошибка 
            * таймаут*/
            } catch (ex: SocketTimeoutException) {
                val err: ErrorState = ErrorState.TimeOutCallError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            /** ошибка домена*/
            } catch (ex: UnknownHostException){
                val err: ErrorState = ErrorState.UnknownHostError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            /** ошибка запроса*/
            } catch (ex: IOException){
                val err: ErrorState = ErrorState.RequestError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            }
            // A failed page adds nothing.
            facilityList.addAll(res?.results?: emptyList())
            
            // A failed request leaves res null, so the loop also stops on any error instead of
            // retrying the same page.
            if (res?.next.isNullOrEmpty())
                break
            else
                facilityPage++
        } while (true)
        
        // Reset so the next run starts again from page 1; facilityList itself is not cleared here
        // and keeps what was appended.
        facilityPage = 1
    }

    /**
     * Falls back to getObjectId() when no id is given.
     */
    private fun getTargetObject(objectId: String?): String {
        return objectId ?: getObjectId()
    }

    /*** Получение общего баланса*/
    private suspend fun getBalanceFacility(): Balance? {
        // The network call runs on the IO dispatcher; every failure is reported to
        // ApiExceptionHandler and turned into null.
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getBalance()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        body.toBalance()
                    } else {
                        // The body is null on this branch, so strBody is always the text "null".
                        val strBody = response.body().toString()
                        val err: ErrorState = ErrorState.ResponseBodyError(response.code(), strBody)
                        ApiExceptionHandler.handle(err)
                        null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnauthorizedError(response.code(), strError)
                    ApiExceptionHandler.handle(err)
                    null
                } else {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnsuccessfulCallError(response.code(), strError)
                    try {
                        Gson().fromJson(strError, BalanceDto::class.java)
                    } catch (e: JsonSyntaxException){
                        // не удалось распарсить
                    }
                    ApiExceptionHandler.handle(err)
                    null
                }
            } catch (ex: SocketTimeoutException) {
                val err: ErrorState = ErrorState.TimeOutCallError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: UnknownHostException) {
                val err: ErrorState = ErrorState.UnknownHostError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: IOException) {
                val err: ErrorState = ErrorState.RequestError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            }
        }
    }

    /**
     * Fetches the balance and returns the first negative entry among the keys in mmArg, or null.
     */
    private suspend fun getNegativeBalance(): NegativeBalance? {
        return withContext(Dispatchers.IO) {
            try {
                val response = api.getBalance()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        //Находим статью, по которой баланс отрицательный
                        val balance: Balance = body.toBalance()
                        // Keeps only entries whose key is listed in mmArg and whose value parses
                        // below zero; a null mmArg matches nothing, giving null. Example: mmArg
                        // holds "a" and "b", "a" parses to -5 and "b" to 3, so the result is "a"
                        // with its value.
                        val detailedBalance = balance.detailed.filter{ detailedItem ->
                            (body.mmArg?:emptyList()).contains(detailedItem.key)
                                    &&
                                    detailedItem.value.getDouble() < 0
                        }
                        // Map.filter keeps the source iteration order, so this returns the first
                        // matching entry and never looks at the rest.
                        detailedBalance.entries.forEach {
                            return@withContext NegativeBalance(
                                it.key,
                                it.value
                            )
                        }
                        // No listed entry is negative.
                        return@withContext null
                        
                    } else {
                        // The body is null on this branch, so strBody is always the text "null".
                        val strBody = response.body().toString()
                        val err: ErrorState = ErrorState.ResponseBodyError(response.code(), strBody)
                        ApiExceptionHandler.handle(err)
                        null
                    }
                } else if (!response.isSuccessful && response.code() == 401) {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnauthorizedError(response.code(), strError)
                    ApiExceptionHandler.handle(err)
                    null
                } else {
                    val strError = response.errorBody()?.string().toString()
                    val err: ErrorState = ErrorState.UnsuccessfulCallError(response.code(), strError)
                    try {
                        Gson().fromJson(strError, BalanceDto::class.java)
                    } catch (e: JsonSyntaxException){
                        // не удалось распарсить
                    }
                    ApiExceptionHandler.handle(err)
                    null
                }
            } catch (ex: SocketTimeoutException) {
                val err: ErrorState = ErrorState.TimeOutCallError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: UnknownHostException) {
                val err: ErrorState = ErrorState.UnknownHostError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            } catch (ex: IOException) {
                val err: ErrorState = ErrorState.RequestError(ex.message.toString())
                ApiExceptionHandler.handle(err)
                null
            }
        }
    }
}
