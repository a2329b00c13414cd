/*
 * Supplies the view model for the email-change success screen, constructed with a MainRepository.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_success

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class EditEmailSuccessViewModel(
    mainRepository: MainRepository,
) : BaseViewModel()
