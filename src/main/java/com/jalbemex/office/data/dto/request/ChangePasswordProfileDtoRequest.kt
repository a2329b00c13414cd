/*
 * Holds three nullable strings, newPassword, repeatPassword and oldPassword, which Gson sends as
 * new_password1, new_password2 and old_password.
 */
package com.jalbemex.office.data.dto.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordProfileDtoRequest(
    @SerializedName("new_password1")
    val newPassword: String?,

    @SerializedName("new_password2")
    val repeatPassword: String?,

    @SerializedName("old_password")
    val oldPassword: String?
)
