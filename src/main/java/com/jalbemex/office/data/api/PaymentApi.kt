/*
 * Declares Retrofit endpoints for contracts and payments: contract lists, requisites, payment
 * history by date range, act generation, autopay, payment methods and posting payment forms.
 * postAct and postPayment reply with QueueDto, and getActQueueStatus reads a queue by id from
 * queue-info. The last two methods take their full URL per call and send a prebuilt okhttp3
 * FormBody, so the caller builds the form fields.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.PaymentDateDtoRequest
import com.jalbemex.office.data.dto.response.ContractDto
import com.jalbemex.office.data.dto.response.ContractRequisitesDto
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.PaymentInfoDto
import com.jalbemex.office.data.dto.response.PaymentMethodsDto
import com.jalbemex.office.data.dto.response.QueueDto
import com.jalbemex.office.data.dto.response.QueueStatusDto

import kotlin.Unit

import okhttp3.FormBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {

    /**
     * Получить список договоров
     */
    @GET("agreement/")
    suspend fun getContracts(@Query("page") page: Int): Response<ListWrapperDto<ContractDto>>

    /**
     * Получить реквизиты
     */
    @GET("requisits/{id}/")
    suspend fun getContractRequisites(@Path("id") contractId: String): Response<ContractRequisitesDto>

    /**
     *  Получить историю оплаты
     */
    @GET("payments/{id}/")
    suspend fun getHistoryPayments(
        @Path("id") id: Int,
        @Query("page") page: Int,
        @Query("from_date") fromDate: String,
        @Query("to_date") toDate: String
    ): Response<ListWrapperDto<PaymentInfoDto>>

    /**
     * Статус очереди формирования АВР
     */
    @GET("queue-info/{queue}/")
    suspend fun getActQueueStatus(
        @Path("queue") queue: String
    ): Response<QueueStatusDto>

    /**
     * Сформировать АВР
     */
    @POST("payments-send-avr/{id}/{docno}/")
    suspend fun postAct(
        @Path("id") id: String,
        @Path("docno") docno: String
    ): Response<QueueDto>

    /**
     * Отключение автоплатежей
     */
    @GET("autopay-disable/{agreement}/")
    suspend fun disableAutoPay(
        @Path("agreement") agreementNumber: String
    ) : Response<PaymentMethodsDto>

    /**
     * Методы оплаты
     */
    @GET("pay-info-full/{agreement}")
    suspend fun getPaymentMethods(
        @Path("agreement") agreementNumber: String
    ): Response<PaymentMethodsDto>

    /**
     * The id is Int here, while postAct takes String ids. The date goes in the
     * PaymentDateDtoRequest body rather than the path.
     */
    @POST("payments-create-and-send/{id}/")
    suspend fun postPayment(
        @Path("id") id: Int,
        @Body perdate: PaymentDateDtoRequest
    ): Response<QueueDto>

    @POST
    suspend fun postSberPaymentData(
        @retrofit2.http.Url urlPay: String, @Body paymentData: FormBody
    ): Response<Any>

    /**
     * Uses the same dynamic URL and form body as postSberPaymentData, but the result is Unit. The
     * body is therefore discarded, leaving only the status and headers.
     */
    @POST
    suspend fun postPaymentData(
        @retrofit2.http.Url urlPay: String, @Body paymentData: FormBody
    ): Response<Unit>
}
