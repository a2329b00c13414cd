package com.jalbemex.office.data.repositories

import android.net.Uri
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.App
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.PersonControlRequest
import com.jalbemex.office.data.dto.response.FacilityInfoDto
import com.jalbemex.office.data.dto.response.ResultDto
import com.jalbemex.office.data.dto.response.toFacilityInfo
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Event
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.model.toAppWidgetData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainRepositoryImpl : BaseRepositoryImpl(), MainRepository {
  private lateinit var _blockFacilityControl: MutableLiveData<Boolean>
  private lateinit var dataStore: DataStore
  var objectId: String? = null
  private lateinit var _events: MutableLiveData<List<Event>>
  private var jobUpdateFacility: Job? = null
  lateinit var api: MainApi
  lateinit var _trustPersons: MutableLiveData<List<TrustPerson>>
  private lateinit var scope: CoroutineScope
  private lateinit var _actualFacilityInfo: MutableLiveData<FacilityInfo?>

  /**
   * Loads the facility for rid and posts it to _actualFacilityInfo. On any failure the error goes
   * to ApiExceptionHandler and nothing is posted.
   */
  override suspend fun getActualFacility(rid: Int) {
    withContext(Dispatchers.IO) {
      // Events are cleared on every call, including when cached info is reused.
      _events.postValue(null)
      // While facility control is blocked, the cached info of the same facility is reused
      val facility =
        if (blockFacilityControl.value == true && rid.toString() == objectId) {
          actualFacilityInfo.value
        } else {
          // Trust persons are cleared only when switching to another facility.
          if (rid.toString() != objectId) {
            _trustPersons.postValue(null)
          }
          // Stop any running facility update before refetching so it cannot overwrite the new
          // data.
          jobUpdateFacility?.cancel()
          _blockFacilityControl.postValue(false)
          try {
            val response = api.getFacilityInfo(rid.toString())
            val body = response.body()
            if (response.isSuccessful) {
              if (body == null) {
                ApiExceptionHandler.handle(
                  ErrorState.ResponseBodyError(response.code(), response.body().toString())
                )
                null
              } else {
                val facility = body.toFacilityInfo()
                // In demo mode objectId and ACTUAL_FACILITY keep their previous values, so the
                // photo key below is built from the earlier objectId.
                if (!App.IS_DEMO) {
                  saveResult(intPreferencesKey("ACTUAL_FACILITY"), rid)
                  objectId = rid.toString()
                }
                // Widget data is saved even in demo mode.
                dataStore.saveObject(stringPreferencesKey("WIDGET_DATA"), facility.toAppWidgetData())
                facility
              }
            } else {
              when (response.code()) {
                401 -> {
                  // When there is no error body, the safe call yields null, and toString() turns
                  // it into the text "null".
                  val message = response.errorBody()?.string().toString()
                  ApiExceptionHandler.handle(
                    ErrorState.UnauthorizedError(response.code(), message)
                  )
                  null
                }
                else -> {
                  val message = response.errorBody()?.string().toString()
                  // Parse attempt only; the result is not used
                  try {
                    Gson().fromJson(message, FacilityInfoDto::class.java)
                  } catch (e: JsonSyntaxException) {}
                  ApiExceptionHandler.handle(
                    ErrorState.UnsuccessfulCallError(response.code(), message)
                  )
                  null
                }
              }
            }
          } catch (e: SocketTimeoutException) {
            ApiExceptionHandler.handle(ErrorState.TimeOutCallError(message = e.message.toString()))
            null
          } catch (e: UnknownHostException) {
            ApiExceptionHandler.handle(ErrorState.UnknownHostError(message = e.message.toString()))
            null
          } catch (e: IOException) {
            ApiExceptionHandler.handle(ErrorState.RequestError(message = e.message.toString()))
            null
          }
        }
      facility?.let {
        // Balance loads concurrently with the photo lookup. The facility is posted before the
        // launched block assigns balance and next pay date, so observers may first see it without
        // them until it is changed in place. withContext returns only after that child finishes.
        val deferredBalanceValue = async { balanceDef() }
        val uri = getResult(stringPreferencesKey("${objectId}_PHOTO_FACILITY"))
        facility.imageUri = uri?.let { Uri.parse(it) }
        launch {
          it.balance = deferredBalanceValue.await()
          it.getFacilityNextPayDate()
        }
        _actualFacilityInfo.postValue(facility)
      }
    }
  }

  /**
   * Returns the body's result, or null after reporting the error for an empty body, a non-2xx code
   * or an IOException.
   */
  override suspend fun addPerson(person: PersonControlRequest): String? {
    return withContext(Dispatchers.IO) {
      try {
        // objectId is null until a facility has been loaded outside demo mode.
        val response = api.addPerson(objectId, person)
        if (response.isSuccessful) {
          val body = response.body()
          if (body != null) {
            body.result
          } else {
            ApiExceptionHandler.handle(
              ErrorState.ResponseBodyError(response.code(), response.body().toString())
            )
            null
          }
        } else {
          when (response.code()) {
            401 -> {
              val message = response.errorBody()?.string().toString()
              ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
              null
            }
            else -> {
              val message = response.errorBody()?.string().toString()
              // Parse attempt only; the result is not used
              try {
                Gson().fromJson(message, ResultDto::class.java)
              } catch (e: JsonSyntaxException) {}
              ApiExceptionHandler.handle(ErrorState.UnsuccessfulCallError(response.code(), message))
              null
            }
          }
        }
      } catch (e: SocketTimeoutException) {
        ApiExceptionHandler.handle(ErrorState.TimeOutCallError(message = e.message.toString()))
        null
      } catch (e: UnknownHostException) {
        ApiExceptionHandler.handle(ErrorState.UnknownHostError(message = e.message.toString()))
        null
      } catch (e: IOException) {
        ApiExceptionHandler.handle(ErrorState.RequestError(message = e.message.toString()))
        null
      }
    }
  }
}
