/*
 * View model for the success screen: it takes a MainRepository and declares no members of its own.
 */
package com.jalbemex.office.ui.fragments.from_redirect.contract_agree.success

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class ContractAgreeSuccessViewModel(
    private val repository: MainRepository
) :
    BaseViewModel()
