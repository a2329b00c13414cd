/*
 * Declares the Retrofit endpoints for a guarded object, addressed by its "rid" path segment, and
 * for the account around it. They cover object lists, events, arming commands, door and intercom
 * codes, trusted contacts, access passes, freeze periods, alarms, test periods and consent
 * signing. Every method suspends and returns retrofit2.Response, so an HTTP error status arrives
 * as an unsuccessful Response rather than an exception, and callers must check it before reading
 * the body. Relative paths resolve against the base URL of the Retrofit instance that builds the
 * proxy. A path with a leading slash keeps only that URL's host, and a full URL replaces it
 * entirely.
 */
package com.jalbemex.office.data.api

import com.jalbemex.office.data.dto.request.AddFrozenDtoRequest
import com.jalbemex.office.data.dto.request.AlarmDtoRequest
import com.jalbemex.office.data.dto.request.CameraDtoRequest
import com.jalbemex.office.data.dto.request.GenerateUserPassRequest
import com.jalbemex.office.data.dto.request.KtsRequest
import com.jalbemex.office.data.dto.request.KtsvRequest
import com.jalbemex.office.data.dto.request.ObjectCodeChangePossibilityRequest
import com.jalbemex.office.data.dto.request.OnGuardDtoRequest
import com.jalbemex.office.data.dto.request.PanicSignalsRequest
import com.jalbemex.office.data.dto.request.PersonControlRequest
import com.jalbemex.office.data.dto.request.PushAlarmStatusRequest
import com.jalbemex.office.data.dto.request.SigningPersonalDataRequest
import com.jalbemex.office.data.dto.request.StopCheckKtsRequest
import com.jalbemex.office.data.dto.request.SystemOnTestRequest
import com.jalbemex.office.data.dto.request.TrustPersonRequest
import com.jalbemex.office.data.dto.response.BalanceDto
import com.jalbemex.office.data.dto.response.CameraDto
import com.jalbemex.office.data.dto.response.CommandsDto
import com.jalbemex.office.data.dto.response.CounterDto
import com.jalbemex.office.data.dto.response.DeleteTrustPersonDto
import com.jalbemex.office.data.dto.response.DetailDto
import com.jalbemex.office.data.dto.response.FacilityDoorPhoneDto
import com.jalbemex.office.data.dto.response.FacilityDto
import com.jalbemex.office.data.dto.response.FacilityInfoDto
import com.jalbemex.office.data.dto.response.FacilityNameDto
import com.jalbemex.office.data.dto.response.FrozenInfoDto
import com.jalbemex.office.data.dto.response.GeneratedNewUserCodeDto
import com.jalbemex.office.data.dto.response.HelpInfoDto
import com.jalbemex.office.data.dto.response.KtsDto
import com.jalbemex.office.data.dto.response.ListWrapperDto
import com.jalbemex.office.data.dto.response.ObjectCodeChangePossibilityDto
import com.jalbemex.office.data.dto.response.OnGuardDto
import com.jalbemex.office.data.dto.response.PanicSignalsDto
import com.jalbemex.office.data.dto.response.PersonsAccessDto
import com.jalbemex.office.data.dto.response.PushAlarmStatusDto
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.ResultsDto
import com.jalbemex.office.data.dto.response.SigningPersonalDataDto
import com.jalbemex.office.data.dto.response.StatusDto
import com.jalbemex.office.data.dto.response.SubscriberFeeDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.SystemOnTestDto
import com.jalbemex.office.data.dto.response.TrustPersonDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. The converter configured
 * on that instance serializes the request and response bodies, and the DTO types here only fix the
 * target shape.
 */
interface MainApi {

    /**
     * Список объектов
     */
    @GET("object/")
    suspend fun getMain(
        @Query("page") page: Int
    ): Response<ListWrapperDto<FacilityDto>>

    /**
     * События объекта
     */
    @GET("events/")
    suspend fun getEvents(
        @Query("page") page: Int,
        @Query("q") uniqNumber: String
    ): Response<ResultsDto>

    /**
     * Номер двери и домофона
     */
    @GET("object-code/{rid}/")
    suspend fun getDoorPhone(
        @Path("rid") objectId: String
    ): Response<FacilityDoorPhoneDto>

    /**
     * Установка нового номера двери и домофона
     */
    @POST("object-code/{rid}/")
    suspend fun setDoorPhone(
        @Path("rid") objectId: String,
        @Body name: FacilityDoorPhoneDto
    ): Response<FacilityDoorPhoneDto>

    /**
     * Команды постановки и снятия с охраны
     */
    @GET("cnord/users-toggled-guard/{id}/")
    suspend fun getCommands(
        @Path("id") objectId: String,
        @Query("page") page: Int
    ): Response<ListWrapperDto<CommandsDto>>

    /**
     * Изменение названия объекта
     */
    @POST("object-name/{rid}/")
    suspend fun changeFacilityName(
        @Path("rid") objectId: String,
        @Body name: FacilityNameDto
    ): Response<FacilityNameDto>

    /**
     * Получение информации об объекте
     */
    @GET("object/{rid}/")
    suspend fun getFacilityInfo(
        @Path("rid") rid: String
    ): Response<FacilityInfoDto>

    /**
     * Получение абонентской платы
     */
    @GET("fin-fee/")
    suspend fun getSubscriberFee(): Response<SubscriberFeeDto>

    /**
     * Получение баланса пользователя
     */
    @GET("fin-balance/")
    suspend fun getBalance(): Response<BalanceDto>

    /**
     * Количество непрочитанных сообщений
     */
    @GET("unread-messages-counter/")
    suspend fun getCountUnreadMessages(): Response<CounterDto>

    /**
     * Количество непрочитанных уведомлений
     */
    @GET("unread-notifications-counter/")
    suspend fun getCountUnreadNotifications(): Response<CounterDto>

    /**
     * Постановка и снятие с охраны
     */
    @POST("cnord/toggle-area-guard/")
    suspend fun setOnGuard(@Body onGuard: OnGuardDtoRequest): Response<OnGuardDto>

    /**
     * Генерация нового кода
     */
    @POST("cnord/gen-user-pass/")
    suspend fun generateUserPass(@Body request: GenerateUserPassRequest): Response<GeneratedNewUserCodeDto>

    /**
     * Проверка возможности изменения кодового слова
     */
    @POST("cnord/get-object-code-change-possibility/")
    suspend fun getObjectCodeChangePossibility(
        @Body request: ObjectCodeChangePossibilityRequest
    ): Response<ObjectCodeChangePossibilityDto>

    /**
     * Отправка тревоги
     */
    @POST("vab-alarm-rid/")
    suspend fun sendAlarm(@Body request: AlarmDtoRequest): Response<Any>

    /**
     * Opens a test period: posts the KtsRequest and parses the reply as KtsDto. stopCheckKts
     * removes it through a separate path.
     */
    @POST("cnord/create-test-period/")
    suspend fun ktsTestCheck(@Body kts: KtsRequest): Response<KtsDto>

    /**
     * Posts to the same path as sendAlarm, but with a KtsvRequest body and a reply parsed as
     * KtsDto instead of left as Any. The two methods differ only in body and result types.
     */
    @POST("vab-alarm-rid/")
    suspend fun ktsvCheck(@Body ktsv: KtsvRequest): Response<KtsDto>

    /**
     * Closes what ktsTestCheck created, using its own request type. The reply is parsed only as
     * SuccessDto.
     */
    @POST("cnord/delete-test-period/")
    suspend fun stopCheckKts(@Body kts: StopCheckKtsRequest): Response<SuccessDto>

    /**
     * Uses POST with a body instead of GET with query parameters, so the selection travels inside
     * SystemOnTestRequest.
     */
    @POST("cnord/get-systems-on-test/")
    suspend fun getSystemOnTest(@Body kts: SystemOnTestRequest): Response<SystemOnTestDto>

    /**
     * Like getSystemOnTest, this is a lookup carried in a POST body and parsed into its own DTO.
     */
    @POST("cnord/get-panic-signals/")
    suspend fun getPanicSignals(@Body kts: PanicSignalsRequest): Response<PanicSignalsDto>

    /**
     * Takes the queue id as Int and parses StatusDto. PaymentApi.getActQueueStatus hits the same
     * path with a String id and a QueueStatusDto result, so the decoded shape depends on which
     * interface the caller uses.
     */
    @GET("queue-info/{queue}/")
    suspend fun getQueueInfo(
        @Path("queue") queueId: Int,
    ): Response<StatusDto>

    /**
     * Returns a bare JSON array of contacts for the object, not the paged ListWrapperDto used by
     * getMain and getCommands, so there is no page parameter.
     */
    @GET("object-contact-async/{rid}/")
    suspend fun getTrustPersons(
        @Path("rid") rid: String,
    ): Response<List<TrustPersonDto>>

    /**
     * Creates a contact under the object. editTrustPerson and deleteTrustPerson then address it by
     * the extra number segment, so the same rid must be passed to all three.
     */
    @POST("object-contact-async/{rid}/")
    suspend fun addTrustPerson(
        @Path("rid") objectId: String,
        @Body person: TrustPersonRequest,
    ): Response<TrustPersonDto>

    /**
     * Sent as PUT with the whole TrustPersonRequest, whereas editPerson below sends PATCH.
     */
    @PUT("object-contact-async/{rid}/{number}/")
    suspend fun editTrustPerson(
        @Path("rid") objectId: String,
        @Path("number") number: String,
        @Body person: TrustPersonRequest,
    ): Response<TrustPersonDto>

    /**
     * Has no body, and both identifiers go in the path. The reply type DeleteTrustPersonDto
     * differs from the ResultDto used by deletePerson.
     */
    @DELETE("object-contact-async/{rid}/{number}/")
    suspend fun deleteTrustPerson(
        @Path("rid") objectId: String,
        @Path("number") number: String,
    ): Response<DeleteTrustPersonDto>

    /**
     * Reads a status path keyed by the same rid as the contact calls. The body is decoded only as
     * a list of strings, with no further typing.
     */
    @GET("status-contact-async/{rid}/")
    suspend fun checkResult(
        @Path("rid") objectId: String,
    ): Response<List<String>>

    /**
     * Сотрудники имеющие постоянный доступ на объект
     */
    @GET("passes-info/{rid}/")
    suspend fun getPersonsAccess(
        @Path("rid") objectId: String
    ): Response<Map<String, PersonsAccessDto>>

    /**
     * Adds a pass holder to the object. getPersonsAccess returns these as a map keyed by string,
     * and editPerson and deletePerson address one by rid_user.
     */
    @POST("passes-info/{rid}/")
    suspend fun addPerson(
        @Path("rid") objectId: String,
        @Body person: PersonControlRequest
    ): Response<ResultDto>

    /**
     * Sent as PATCH with the same PersonControlRequest type used for creation, so which fields
     * take effect is decided by the server.
     */
    @PATCH("passes-info/{rid}/{rid_user}/")
    suspend fun editPerson(
        @Path("rid") objectId: String,
        @Path("rid_user") userId: String,
        @Body person: PersonControlRequest
    ): Response<ResultDto>

    /**
     * Both ids go in the path and there is no body. It returns ResultDto, like addPerson and
     * editPerson.
     */
    @DELETE("passes-info/{rid}/{rid_user}/")
    suspend fun deletePerson(
        @Path("rid") objectId: String,
        @Path("rid_user") userId: String
    ): Response<ResultDto>

    /**
     * Новая заморозка
     */
    @POST("/api/frozen-add/{rid}/")
    suspend fun addFrozen(
        @Path("rid") rid: String,
        @Body addFrozen: AddFrozenDtoRequest
    ): Response<ResultDto>

    /**
     * Изменение заморозки
     */
    @POST("/api/frozen-edit/{rid}/{periodId}/")
    suspend fun editFrozen(
        @Path("rid") rid: String,
        @Path("periodId") periodId: String,
        @Body editFrozen: AddFrozenDtoRequest
    ): Response<ResultDto>

    /**
     * Получить информацию о заморозке
     */
    @GET("frozen-info/{rid}/")
    suspend fun getFrozenInfo(
        @Path("rid") rid: String
    ): Response<FrozenInfoDto>

    /**
     * Удалить заморозку, которая ещё не началась
     */
    @POST("frozen-delete/{rid}/{periodId}/")
    suspend fun deleteFrozenIfDoesNotStart(
        @Path("rid") rid: String,
        @Path("periodId") periodId: String
    ): Response<ResultDto>

    /**
     * Удалить или отредактировать уже начавшуюся заморозку
     */
    @FormUrlEncoded
    @POST("frozen-disable/{rid}/")
    suspend fun deleteOrEditFrozenIfStart(
        @Path("rid") rid: String,
        @Field("to_date") toDate: String
    ): Response<ResultDto>

    /**
     * Перенос срока заморозки на сегодня
     */
    @POST("frozen-disable-today/{projectId}/")
    suspend fun disableFrozenToday(
        @Path("projectId") projectId: String
    ): Response<StatusDto>

    /**
     * The annotation holds an absolute URL, which Retrofit uses as-is, ignoring the base URL.
     * Every parameter is fixed in that string, so the method takes no arguments.
     */
    @GET("https://www.vendor.example/api/v1/help/59/?username=API_USERNAME&api_key=API_KEY&lk=true")
    suspend fun getFreezeInfo(): Response<HelpInfoDto>

    /**
     * Shares PushAlarmStatusRequest with cancelAlarm, so the same request object can be sent to
     * check an alarm and then to cancel it.
     */
    @POST("push-check-alarm-status/")
    suspend fun pushCheckAlarmStatus(@Body body: PushAlarmStatusRequest): Response<PushAlarmStatusDto>

    /**
     * Uses the same body type as pushCheckAlarmStatus, and the reply is parsed only as SuccessDto.
     */
    @POST("push-cancel-alarm/")
    suspend fun cancelAlarm(@Body body: PushAlarmStatusRequest): Response<SuccessDto>

    /**
     * Reads the consent record for the id. setSigningPersonalData posts to the same path.
     */
    @GET("signing-personal-data-consent/{id}/")
    suspend fun getSigningPersonalData(
        @Path("id") id: String
    ): Response<SigningPersonalDataDto>

    /**
     * The default argument lets callers pass only the id. Kotlin then supplies a freshly
     * constructed SigningPersonalDataRequest, which Retrofit serializes as the body.
     */
    @POST("signing-personal-data-consent/{id}/")
    suspend fun setSigningPersonalData(
        @Path("id") id: String,
        @Body body: SigningPersonalDataRequest = SigningPersonalDataRequest()
    ): Response<SuccessDto>
    /**
     * Both values travel as path segments, so date must already be in the form the server expects.
     * Retrofit percent-encodes any slash in it instead of treating it as a separator.
     */
    @POST("create-agreement-pep/{id}/{date}/")
    suspend fun sendContractAgreementSms(
        @Path("id") id: String,
        @Path("date") date: String
    ): Response<DetailDto>

    /**
     * Takes the same id as sendContractAgreementSms. The code is a path segment, URL-encoded by
     * Retrofit, and the reply is DetailDto like the first call.
     */
    @POST("signing-agreement-pep/{id}/{code}/")
    suspend fun agreeContractAgreement(
        @Path("id") id: String,
        @Path("code") code: String
    ): Response<DetailDto>

    /**
     * Posts the object id wrapped in CameraDtoRequest, instead of placing it in the path as the
     * other object calls do.
     */
    @POST("video/cameras/")
    suspend fun getCamerasCount(@Body objId: CameraDtoRequest): Response<CameraDto>
}
