/*
 * Holds the option lists and the current picks for choosing either a contract or a facility.
 * Contracts from the payment repository and facilities from the main repository are both mapped
 * into ObjectChoice LiveData, and init asks both repositories to refresh. addFacility and
 * addContract match the given item against the current list by extNumber. Whichever of these two
 * calls runs first sets isContractChosen.
 */
package com.jalbemex.office.ui.fragments.more.choice

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.jalbemex.office.domain.model.ObjectChoice
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.domain.repositories.PaymentRepository
import com.jalbemex.office.ui.common.BaseViewModel
import okhttp3.internal.format

class ObjectChoiceViewModel(
    private val paymentRepository: PaymentRepository,
    val mainRepository: MainRepository
) : BaseViewModel() {

    /**
     * Each display name joins the external number and the client name with one space, so extNumber
     * "12" and clientName "Acme" give "12 Acme".
     */
    val contracts: LiveData<List<ObjectChoice>> = paymentRepository.contractData.map {
        it.results.map { contract ->
            ObjectChoice(
                extNumber = contract.extNumber,
                name = format("%s %s", contract.extNumber, contract.clientName),
                uniqNumber = contract.number
            )
        }
    }
    var contractChoice: ObjectChoice? = null

    val facility: LiveData<List<ObjectChoice>> = mainRepository.main.map {
        it.map { facility ->
            ObjectChoice(
                extNumber = facility.agreementExtNumber,
                name = facility.name,
                uniqNumber = facility.uniqNumber,
                rid = facility.rid
            )
        }
    }
    var facilityChoice: ObjectChoice? = null

    /**
     * Stays null until the first add call. It becomes true if addFacility runs first and false if
     * addContract runs first, and later calls never change it.
     */
    var isContractChosen: Boolean? = null

    init {
        // The contract refresh and the facility refresh are started by separate launch calls.
        launch {
            paymentRepository.updateContracts()
        }
        launch {
            mainRepository.getMain()
        }
    }

    fun addFacility(objectChoice: ObjectChoice) {
        if (isContractChosen == null) isContractChosen = true
        // The pick is kept only when exactly one loaded facility has that extNumber. No match,
        // several matches, or a list that has not loaded yet (null value) all set it to null,
        // which clears any earlier pick.
        facilityChoice =
            facility.value?.filter { it.extNumber == objectChoice.extNumber }
                ?.let {
                    if (it.size == 1)
                        it.first()
                    else
                        null
                }
    }

    fun addContract(objectChoice: ObjectChoice) {
        if (isContractChosen == null) isContractChosen = false
        // This follows the same exactly-one-match rule as facilities, but looks in the contract
        // list.
        contractChoice =
            contracts.value?.filter { it.extNumber == objectChoice.extNumber }
                ?.let {
                    if (it.size == 1)
                        it.first()
                    else
                        null
                }
    }
}
