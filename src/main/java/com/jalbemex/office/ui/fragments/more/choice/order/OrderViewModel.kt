/*
 * Loads the ordered devices for an rid and sends a support request describing the chosen options.
 * sendMessage builds its text from the current orderDevice value, so getDevices must have
 * delivered data first; otherwise the request lists no services. Results are posted to LiveData,
 * and a null repository result posts nothing, so observers keep the previous value.
 */
package com.jalbemex.office.ui.fragments.more.choice.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel

class OrderViewModel(
    private val moreRepository: MoreRepository,
    private val supportRepository: SupportRepository
) : BaseViewModel() {
    private val _orderDevices = MutableLiveData<List<Order>>()
    val orderDevice: LiveData<List<Order>> = _orderDevices
    private val _success = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = _success

    /**
     * Applies to every option line in the request, so a single order cannot mix wireless and wired
     * types.
     */
    var isWirelessOrder = false

    fun getDevices(rid: Int) {
        launch {
            moreRepository.getOrderDevices(rid)?.let {
                _orderDevices.postValue(it)
            }
        }
    }

    fun sendMessage(rid: Int, technicalInfo: String) {
        launch {
            // Loading is switched off after the call returns, whether or not the result is null.
            stateLoading(true)
            val result = supportRepository.sendMessage(
                CONNECT_OBJECT,
                rid,
                getRequestMessage(),
                null,
                technicalInfo,
                null
            )
            stateLoading(false)
            result?.let {
                _success.postValue(it)
            }
        }
    }

    private fun getRequestMessage(): String {
        // Only options with a counter above zero are listed. For example, counters 0, 2 and 1
        // across all orders yield two service blocks.
        val options = orderDevice.value?.flatMap { it.options }?.filter { it.counter > 0 } ?: listOf()
        return buildString {
            append("Создан запрос на следующие услуги:")
            // Each option block starts with two newlines, which leaves a blank line between the
            // header and each service.
            options.forEach {
                append("\n")
                append("\n")
                append("Имя услуги: ").append(it.device.name).append("\n")
                append("Количество: ").append(it.counter.toString()).append("\n")
                append("Тип: ")
                if (isWirelessOrder) {
                    append("Беспроводной")
                } else {
                    append("Проводной")
                }
                append("\n")
                append("Стоимость подключения: ").append(it.priceSetup).append(" ₽").append("\n")
                append("Абонентская плата: ").append(it.priceSuppDay).append(" ₽/день")
            }
        }
    }

    companion object {
        private const val CONNECT_OBJECT = 9
    }
}
