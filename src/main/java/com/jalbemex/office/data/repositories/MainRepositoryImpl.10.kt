package com.jalbemex.office.data.repositories

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.MainApi
import com.jalbemex.office.data.dto.request.TrustPersonRequest
import com.jalbemex.office.data.dto.response.DeleteTrustPersonDto
import com.jalbemex.office.data.dto.response.FacilityNameDto
import com.jalbemex.office.data.dto.response.toFacilityName
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.domain.model.Facility
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.FacilityName
import com.jalbemex.office.domain.model.PersonActionResult
import com.jalbemex.office.domain.model.TrustPerson
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MainRepositoryImpl(private val api: MainApi) : BaseRepositoryImpl(), MainRepository {

	/**
	 * Every request in this class uses objectId as the facility id, so set it before calling.
	 */
	var objectId: String = ""
	private val scope = CoroutineScope(Dispatchers.IO)

	private val _trustPersons = MutableLiveData<List<TrustPerson>>()

	private val _main = MutableLiveData<List<Facility>>()
	private val _actualFacilityInfo = MutableLiveData<FacilityInfo>()

	override suspend fun addOrEditPerson(isAdd: Boolean, person: TrustPersonRequest, number: String?): PersonActionResult = withContext(Dispatchers.IO){
		addOrEditPersonAction(isAdd, this@MainRepositoryImpl, person, number)
	}

	override suspend fun deleteTrustPerson(person: TrustPerson) = withContext(Dispatchers.IO){
		var isCallSuccessful = false
		try {
			val response = api.deleteTrustPerson(objectId, person.number)
			if (response.isSuccessful){
				if (response.body() != null) {
					isCallSuccessful = true
				} else {
					val message = response.body().toString()
					ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), message))
				}
			} else {
				// A 401 is reported as its own error state, apart from other failed calls.
				if (response.code() == 401){
					val message = response.errorBody()?.string().toString()
					ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
				} else {
					val message = response.errorBody()?.string().toString()
					val error = ErrorState.UnsuccessfulCallError(response.code(), message)
					try {
						Gson().fromJson(message, DeleteTrustPersonDto::class.java)
					} catch (e: JsonSyntaxException) {}
					ApiExceptionHandler.handle(error)
				}
			}
		} catch (e: SocketTimeoutException) {
			ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
		} catch (e: UnknownHostException) {
			ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
		} catch (e: IOException) {
			ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
		}
		// The cache changes only after a successful call with a body; every error path leaves it
		// untouched.
		if (isCallSuccessful) {
			// The cached list itself is modified and then posted again
			@Suppress("UNCHECKED_CAST")
			val list = (trustPersons.value ?: emptyList()) as MutableList<TrustPerson>
			list.remove(person)
			// Priorities are renumbered 1..n in list order after removal. For example, removing
			// the second of three people leaves priorities 1 and 2.
			list.forEachIndexed { index, trustPerson -> trustPerson.priority = index + 1 }
			_trustPersons.postValue(list)
		}
	}

	/**
	 * Returns the result code from the first element and the message from the second.
	 */
	private suspend fun checkResult(): PersonActionResult {
		var result: List<String?> = listOf()
		try {
			val response = api.checkResult(this.objectId)
			if (response.isSuccessful){
				if (response.body() != null) {
					result = response.body()!!
				} else {
					val message = response.body().toString()
					ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), message))
				}
			} else {
				if (response.code() == 401){
					val message = response.errorBody()?.string().toString()
					ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
				} else {
					val message = response.errorBody()?.string().toString()
					val error = ErrorState.UnsuccessfulCallError(response.code(), message)
					try {
						Gson().fromJson(message, List::class.java)
					} catch (e: JsonSyntaxException) {}
					ApiExceptionHandler.handle(error)
				}
			}
		} catch (e: SocketTimeoutException) {
			ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
		} catch (e: UnknownHostException) {
			ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
		} catch (e: IOException) {
			ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
		}
		val firstElem = result.getOrNull(0)
		// A missing or non-numeric first element counts as code 2, so any failed call ends here as
		// 2. For example, ["1","ok"] gives code 1 with "ok", while an empty result gives code 2
		// with a null message.
		val resultCode = firstElem?.toIntOrNull() ?: 2
		// Codes 2 and 3 mark every cached trust person as blocked in place; no new list is posted.
		if (resultCode == 2 || resultCode == 3){
			trustPersons.value?.forEach { person -> person.blocked = true }
		}
		return PersonActionResult(resultCode, result.getOrNull(1))
	}

	override suspend fun changeNameFacility(name: String) = withContext(Dispatchers.IO){
		var result : FacilityName? = null
		try {
			val response = api.changeFacilityName(this@MainRepositoryImpl.objectId,
				FacilityNameDto(name))
			if (response.isSuccessful){
				if (response.body() != null) {
					result = response.body()!!.toFacilityName()
				} else {
					val message = response.body().toString()
					ApiExceptionHandler.handle(ErrorState.ResponseBodyError(response.code(), message))
				}
			} else {
				if (response.code() == 401){
					val message = response.errorBody()?.string().toString()
					ApiExceptionHandler.handle(ErrorState.UnauthorizedError(response.code(), message))
				} else {
					val message = response.errorBody()?.string().toString()
					val error = ErrorState.UnsuccessfulCallError(response.code(), message)
					try {
						Gson().fromJson(message, FacilityNameDto::class.java)
					} catch (e: JsonSyntaxException) {}
					ApiExceptionHandler.handle(error)
				}
			}
		} catch (e: SocketTimeoutException) {
			ApiExceptionHandler.handle(ErrorState.TimeOutCallError(e.message.toString()))
		} catch (e: UnknownHostException) {
			ApiExceptionHandler.handle(ErrorState.UnknownHostError(e.message.toString()))
		} catch (e: IOException) {
			ApiExceptionHandler.handle(ErrorState.RequestError(e.message.toString()))
		}
		val newName = result?.name
		if (newName != null) {
			// Names are changed on the cached objects themselves; no new value is posted.
			_main.value?.forEach {
				// toIntOrNull gives null for a non-numeric objectId, and that null goes to orZero.
				if (it.rid == this@MainRepositoryImpl.objectId.toIntOrNull().orZero()){
					it.name = newName
				}
			}
			_actualFacilityInfo.value?.name = newName
		}
	}
}
