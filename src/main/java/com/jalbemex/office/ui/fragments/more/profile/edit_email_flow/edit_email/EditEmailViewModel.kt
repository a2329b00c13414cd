/*
 * View model for the email edit screen that keeps a MainRepository and inherits all its behaviour
 * from BaseViewModel.
 */
package com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email

import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel

class EditEmailViewModel(
    private val mainRepository: MainRepository
) : BaseViewModel()
