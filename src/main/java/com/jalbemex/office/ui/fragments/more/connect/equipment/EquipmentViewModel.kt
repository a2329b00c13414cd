/*
 * Sends a connection request for the chosen order to support and reports the outcome through
 * success. The screen sets selectOrder and webDomain before calling sendOrder, because the message
 * text is built from both. The user is read once, when the view model is created.
 */
package com.jalbemex.office.ui.fragments.more.connect.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.model.User
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel

class EquipmentViewModel(
    private val repository: MoreRepository,
    private val supportRepository: SupportRepository
) : BaseViewModel() {

    private val _success = MutableLiveData<Boolean>()
    val success: LiveData<Boolean>
        get() = _success
    var selectOrder: Order? = null
    /**
     * Only the current value at construction is captured, so later changes to repository.user are
     * not seen.
     */
    val user: User? = repository.user.value
    var webDomain = ""

    fun sendOrder(phone: String, technicalInfo: String) {
        launch {
            // The loading state is switched on before the request and off only after sendMessage
            // returns.
            stateLoading(true)
            val text = getRequestMessage(phone)
            val result = supportRepository.sendMessage(
                null,
                null,
                text,
                null,
                technicalInfo,
                null
            )
            stateLoading(false)
            // postValue is used because the coroutine may not be on the main thread, and observers
            // receive sendMessage's Boolean result.
            _success.postValue(result)
        }
    }

    /**
     * A null selectOrder or user leaves that field blank, so the price line then reads just the
     * label followed by " ₽".
     */
    private fun getRequestMessage(phone: String) =
        "\nСоздан запрос на подключение: ${selectOrder?.name ?: ""}\n" +
                "Цена установки: ${selectOrder?.priceSetup ?: ""} ₽\n" +
                "Абонентская плата: ${selectOrder?.priceSuppMonth ?: ""} ₽/мес\n" +
                "Номер телефона: $phone\n" +
                "Учетная запись: ${user?.email ?: ""}\n" +
                "Домен: $webDomain"

}
