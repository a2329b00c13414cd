/*
 * Authentication and account-credential operations: PIN and biometric checks, password, email and
 * phone changes, registration, demo tokens and contract checks. Most calls return a nullable
 * String or model that the caller must null-check. The biometric state and key methods form a
 * group: a saved flag, an encoded key stored with or without a pin, and a delete.
 */
package com.jalbemex.office.domain.repositories

import com.jalbemex.office.domain.model.CheckContract
import com.jalbemex.office.domain.model.Email
import com.jalbemex.office.domain.model.Key

interface LoginRepository {
    suspend fun checkPin(pin: String): String?
    suspend fun forgetPassword(email: String): String?
    suspend fun checkContract(): CheckContract?
    suspend fun ignoreContract(id: String): CheckContract?
    suspend fun demoToken(): Key?
    suspend fun checkAuthPin(pin: String): String?
    suspend fun getBiometricState(): Boolean
    /**
     * Writes the flag that getBiometricState reads back as a non-null Boolean.
     */
    suspend fun saveBiometricState(isSet: Boolean)
    /**
     * Takes no arguments, so it depends on a key stored earlier by saveEncodedKeyByBiometric.
     */
    suspend fun checkAuthByBiometric(): String?
    suspend fun deleteBiometricKey()
    suspend fun sendChangePhoneSmsCode(codeId: String, code: String): String?
    suspend fun changePassword(token: String, password: String): String?
    suspend fun changeEmail(email: String, password: String): String?
    suspend fun changePhone(phone: String): String?
    suspend fun registerUser(email: String): String?
    suspend fun userCheck(email: String): Email?
    suspend fun saveEncodedKeyByBiometric(key: String)
    /**
     * Pairs the key with a pin, whereas saveEncodedKeyByBiometric takes the key alone.
     */
    suspend fun saveEncodedKey(key: String, pin: String)
    /**
     * Returns Unit, and no property in this interface exposes a result, so any effect is internal
     * to the implementation.
     */
    suspend fun userCounter()
}
