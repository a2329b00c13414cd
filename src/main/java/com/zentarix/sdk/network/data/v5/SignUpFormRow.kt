/*
 * Describes one sign-up form field as Gson reads it from JSON, mapping snake_case keys such as
 * argument_name and l_name onto properties.
 */
package com.zentarix.sdk.network.data.v5

import com.google.gson.annotations.SerializedName

/**
 * Структура строки данных формы регистрации
 */
data class SignUpFormRow(
    @SerializedName("argument_name")
    val argumentName: String,
    val name: String,
    val type: String,
    @SerializedName("maxlength")
    val maxLength: Int?,
    val required: Boolean?,
    @SerializedName("l_name")
    val localizedName: Map<String, String>?,
    val options: List<SignUpFormOptionsValue>?,
    @SerializedName("l_placeholder")
    val localizedPlaceholder: Map<String, String>?
) {
    /**
     * A missing required flag counts as false, so only an explicit true marks the field required.
     */
    val safeRequired: Boolean
        get() = required == true
}
