/*
 * Passes the repository's card list and card info LiveData straight through and turns screen
 * actions into repository calls run by BaseViewModel's launch. Loading cards starts as soon as the
 * view model is created, and results reach the fragment only through that LiveData.
 */
package com.jalbemex.office.ui.fragments.more.profile.card

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Card
import com.jalbemex.office.domain.model.HelpInfo
import com.jalbemex.office.domain.repositories.MoreRepository
import com.jalbemex.office.ui.common.BaseViewModel

class BankCardViewModel(
    private val repository: MoreRepository
) : BaseViewModel() {

    val cards: LiveData<List<Card>> = repository.cards
    val cardInfo: LiveData<HelpInfo> = repository.cardInfo

    init {
        launch {
            repository.getCards()
        }
    }

    fun getCardInfo() {
        launch {
            repository.getCardInfo()
        }
    }

    fun deleteCard(id: String) {
        launch {
            // Only deletion shows the loading state around its repository call.
            stateLoading(true)
            repository.deleteCard(id)
            stateLoading(false)
        }
    }
}
