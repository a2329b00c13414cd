/*
 * Runs a contract-agreement screen: at start it loads the user's phone and, given a saved date
 * string, feeds its parsed time to setDate. setDate stores the timestamp and rebuilds the document
 * link from id and the date formatted with SIMPLE_SECOND; sendSmsCode formats the stored date the
 * same way. Each action runs in launch, and results reach the view through LiveData fields and the
 * openSms event.
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.extensions.formatString
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.toDate
import java.util.Date
import kotlinx.coroutines.Job

class ContractAgreeViewModel(
    private val id: String,
    private val savedDate: String?,
    private val repository: MainRepository,
    private val loginRepository: LoginRepository,
    private val moreRepository: MoreRepository,
) : BaseViewModel() {

    private val _phone = MutableLiveData<String>()
    val phone: LiveData<String>
        get() = _phone
    private val _documentLink = MutableLiveData<String>()
    val documentLink: LiveData<String>
        get() = _documentLink

    private val _date = MutableLiveData<Long>()
    val date: LiveData<Long>
        get() = _date

    private val _openSms = SingleLiveEvent<Unit>()
    val openSms: LiveData<Unit>
        get() = _openSms

    private val _goBack = MutableLiveData<Unit>()
    val goBack: LiveData<Unit>
        get() = _goBack

    init {
        launch {
            stateLoading(true)
            val user = moreRepository.getUser()
            val phoneNumber = user?.phone.orEmpty()
            _phone.postValue(phoneNumber)
            stateLoading(false)
            // Runs only after the phone is posted; with no saved date, no date or link exists
            // until the view calls setDate.
            savedDate?.let {
                val newDate = it.toDate(DateFormat.SIMPLE_SECOND)
                // A string that fails to parse gives null, which orZero turns into 0, so the date
                // becomes the epoch start.
                setDate(newDate?.time.orZero())
            }
        }
    }

    /**
     * Defaults to the last applied date, or 0 if none has been set yet.
     */
    fun getStringDate(date: Long = _date.value.orZero()) =
        Date(date).formatString(DateFormat.SIMPLE_SECOND)

    fun setDate(date: Long) = launch {
        _date.postValue(date)
        // Formats the argument rather than _date.value, because postValue may not have applied the
        // new value yet.
        val stringDate = getStringDate(date)
        getDocumentLink(stringDate)
    }

    private fun getDocumentLink(stringDate: String) = launch {
        val link =
            "https://lk2.office.example/api/create-agreement-pep/${id}/${stringDate}/"
        _documentLink.postValue(link)
    }

    fun cancel() = launch {
        stateLoading(true)
        loginRepository.ignoreContract(id)
        stateLoading(false)
        _goBack.postValue(Unit)
    }

    fun sendSmsCode() = launch {
        stateLoading(true)
        val stringDate = getStringDate()
        val sent = repository.sendContractAgreementSms(id, stringDate)
        // A failed send posts null instead of Unit.
        _openSms.postValue(if (sent) Unit else null)
        stateLoading(false)

    }
}
