/*
 * Retrofit calls for adding a contract to the account. They fetch the phone list for a contract,
 * submit the add request, resend the SMS with the same request body, and confirm the code against
 * an id placed in the path.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.AddContractDtoRequest
import com.jalbemex.office.data.dto.request.CodeDtoRequest
import com.jalbemex.office.data.dto.response.SuccessDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AddContractApi {

    /**
     * The nested string lists are returned as the server sends them, with no mapping here.
     */
    @GET("phone-list/{id}/")
    suspend fun getPhones(
        @Path("id") contractId: String
    ): Response<List<List<String>>>

    @POST("agreement-add/")
    suspend fun addContract(
        @Body addContract: AddContractDtoRequest
    ): Response<SuccessDto>

    @POST("agreement-resend-sms/")
    suspend fun resentSms(
        @Body addContract: AddContractDtoRequest
    ): Response<SuccessDto>

    /**
     * The contractId argument fills the {rid} path segment.
     */
    @POST("agreement-confirm/{rid}/")
    suspend fun confirmCode(
        @Path("rid") contractId: String,
        @Body addContract: CodeDtoRequest
    ): Response<SuccessDto>
}
