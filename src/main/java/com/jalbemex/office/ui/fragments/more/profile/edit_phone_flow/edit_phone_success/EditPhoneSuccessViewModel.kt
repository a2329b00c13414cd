/*
 * View model for the success screen; it adds no members to BaseViewModel.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_success

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class EditPhoneSuccessViewModel(repository: MainRepository) : BaseViewModel()
