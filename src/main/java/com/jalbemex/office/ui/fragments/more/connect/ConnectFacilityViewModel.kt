/*
 * Backs the connect-facility screen. On creation it loads facility types into its own LiveData and
 * asks the shared support repository to fill the region lists, which are exposed as the
 * repository's own LiveData objects. Choosing a category calls goToEquipment, which fetches that
 * category's equipment and reports the outcome as a one-shot event: either the equipment list with
 * the category name, or a link.
 */
package com.jalbemex.office.ui.fragments.more.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.model.ConnectFacility
import com.jalbemex.office.domain.model.ConnectObject
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.domain.model.RegionsToConnect
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.domain.repositories.SupportRepository
import com.jalbemex.office.ui.common.BaseViewModel
import com.jalbemex.office.ui.common.SingleLiveEvent

class ConnectFacilityViewModel(private val moreRepository: MoreRepository,
        private val supportRepository: SupportRepository) : BaseViewModel() {
	/**
	 * Nothing in this class reads or writes this field, and it stays null until a caller assigns
	 * it.
	 */
	var selectedRegion: RegionsToConnect? = null

	private val _facilityTypes = MutableLiveData<List<ConnectObject>>()
	val facilityTypes: LiveData<List<ConnectObject>> = _facilityTypes

	private val _equipments = SingleLiveEvent<Pair<List<Order>, String>>()
	val equipments: LiveData<Pair<List<Order>, String>> = _equipments

	
	private val _link = SingleLiveEvent<String>()
	val link: LiveData<String> = _link

	val regionsToConnect: LiveData<List<RegionsToConnect>> = supportRepository.regionsToConnect

	val regions: LiveData<List<Region>> = supportRepository.regions

	/**
	 * Types are fetched once per ViewModel. Regions are fetched only while the shared repository
	 * LiveData holds no value or an empty list, so earlier loads are reused. A null type list
	 * posts nothing.
	 */
	init { launch {
			moreRepository.getFacilityConnectTypes()?.let {
				_facilityTypes.postValue(it)
			}
			if (supportRepository.regions.value.isNullOrEmpty()) {
				supportRepository.getRegions()
			}
			if (regionsToConnect.value.isNullOrEmpty()) {
				supportRepository.getRegionsForConnect()
			}
		}
	}

	/**
	 * Loading is switched off before any result is posted. A null result posts nothing. An empty
	 * objects list sends catLink to link instead of to equipments.
	 */
	fun goToEquipment(category: ConnectFacility) { launch {
			stateLoading(true)
			val meta = moreRepository.getEquipments(category.filter)
			stateLoading(false)
			meta?.let {
				if (it.objects.isEmpty().not())
					_equipments.postValue(Pair(it.objects, category.name))

				else {
					_link.postValue(it.catLink)
				}
			}
		}
	}
}
