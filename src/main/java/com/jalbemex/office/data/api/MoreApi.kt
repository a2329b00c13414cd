/*
 * Declares Retrofit endpoints for the signed-in user's profile and account: user data, bound
 * cards, logout, password change, equipment and discount listings, agreement acceptance, documents
 * and push devices. Every method suspends and returns retrofit2.Response, leaving status checks to
 * the caller. Two methods carry absolute URLs that bypass the base URL, and the rest resolve
 * relative to it. getCards with an id argument calls the unbinding path and discards the body.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.ChangePasswordProfileDtoRequest
import com.jalbemex.office.data.dto.request.SubscribePushDtoRequest
import com.jalbemex.office.data.dto.request.UserAgreementRequest
import com.jalbemex.office.data.dto.response.CardDto
import com.jalbemex.office.data.dto.response.ConnectObjectDto
import com.jalbemex.office.data.dto.response.DetailDto
import com.jalbemex.office.data.dto.response.DeviceDto
import com.jalbemex.office.data.dto.response.DiscountDto
import com.jalbemex.office.data.dto.response.HelpInfoDto
import com.jalbemex.office.data.dto.response.MainMetaDto
import com.jalbemex.office.data.dto.response.OrderDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.UserDocumentsDto
import com.jalbemex.office.data.dto.response.UserDto

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Some calls overlap other interfaces. subscribeDevice matches PushApi, and logout shares its path
 * with SessionApi.logout but parses SuccessDto instead of discarding the body.
 */
interface MoreApi {

    /**
     * Получить информацию о пользователе
     */
    @GET("user/")
    suspend fun getUser(): Response<UserDto>

    /**
     * Получить привязанные карты пользователю
     */
    @GET("bindings/")
    suspend fun getCards(): Response<Map<String, CardDto>>

    /**
     * Retrofit uses this absolute URL as-is, skipping the base URL. The reply is parsed into the
     * same HelpInfoDto type as MainApi.getFreezeInfo, which differs only in its URL.
     */
    @GET("https://www.vendor.example/api/v1/help/46/?username=API_USERNAME&api_key=API_KEY&lk=true")
    suspend fun getCardInfo(): Response<HelpInfoDto>

    /**
     * Отвязать карту
     */
    @GET("unbinding/{id}/")
    suspend fun getCards(@Path("id") cardId: String): Response<Unit>

    /**
     * Выйти из учетной записи
     */
    @POST("logout/")
    suspend fun logout(): Response<SuccessDto>

    /**
     * Выйти на всех устр-вах
     */
    @POST("full-logout/")
    suspend fun logoutAllDevices(): Response<SuccessDto>

    /**
     * Смена пароля
     */
    @POST("password/change/")
    suspend fun changePassword(@Body changePa: ChangePasswordProfileDtoRequest): Response<DetailDto>

    /**
     * Оборудование по категории
     */
    @GET("servicesv2-bysite/krr.vendor.example/")
    suspend fun getEquipments(@Query("category") category: String): Response<MainMetaDto<OrderDto>>

    /**
     * Returns a bare array of connection types, with no paging or query parameters.
     */
    @GET("obj-type/")
    suspend fun getFacilityConnectType(): Response<List<ConnectObjectDto>>

    /**
     * Акция/Скидки
     */
    @GET("https://www.vendor.example/api/v1/special/?format=json&username=API_USERNAME&api_key=API_KEY&about_lk=true")
    suspend fun getDiscount(): Response<MainMetaDto<DiscountDto>>

    /**
     * Список оборудования из заказа
     */
    @GET("servicesv2/{rid}")
    suspend fun getOrderDevices(@Path ("rid") rid: Int): Response<MainMetaDto<OrderDto>>

    /**
     * Принятие нового соглашения
     */
    @PATCH("user/")
    suspend fun acceptUserAgreement(@Body userAgreement: UserAgreementRequest): Response<UserDto>

    /**
     * Список документов договора
     */
    @GET("pep-document-list/")
    suspend fun getUserDocuments(): Response<UserDocumentsDto>

    /**
     * Reads the same path that subscribeDevice posts to, so GET and POST on one path separate
     * listing from registering.
     */
    @GET("device/fcm/")
    suspend fun getDevices(): Response<List<DeviceDto>>

    /**
     * Matches PushApi.subscribeDevice in path, body and result, so either interface can register a
     * device.
     */
    @POST("device/fcm/")
    suspend fun subscribeDevice(@Body request: SubscribePushDtoRequest): Response<DeviceDto>

}
