/*
 * Implements the login repository on top of three collaborators: a remote Api, a preferences
 * DataStore and a KeyStoreHelper for encryption. Most network methods follow one fixed pattern:
 * make the call, branch on the HTTP result, and report each failure as an ErrorState through
 * ApiExceptionHandler.handle. They then return the mapped domain value on success and null (or
 * plain return) otherwise. Callers therefore learn only success or failure from the return value;
 * status codes and messages travel through the handler alone. The local methods encrypt a key and
 * store it under "KEY" (with a PIN) or "KEY_BIOMETRIC" (with an empty pin), and the check methods
 * read it back and decrypt it. A save must happen before a check can succeed. A separate boolean
 * preference records whether biometrics are registered.
 */
package com.jalbemex.office.data.repositories

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalbemex.office.data.api.Api
import com.jalbemex.office.data.dto.request.ChangeEmailRequest
import com.jalbemex.office.data.dto.request.ChangePasswordDtoRequest
import com.jalbemex.office.data.dto.request.ChangePhoneRequest
import com.jalbemex.office.data.dto.request.ForgetPasswordDtoRequest
import com.jalbemex.office.data.dto.request.LoginDtoRequest
import com.jalbemex.office.data.dto.request.RegisterDtoRequest
import com.jalbemex.office.data.dto.request.SendPhoneChangeCodeRequest
import com.jalbemex.office.data.dto.response.ChangeEmailResultDto
import com.jalbemex.office.data.dto.response.ChangePhoneResultDto
import com.jalbemex.office.data.dto.response.ChangePhoneSmsCodeResultDto
import com.jalbemex.office.data.dto.response.CheckContractDto
import com.jalbemex.office.data.dto.response.EmailDto
import com.jalbemex.office.data.dto.response.KeyDto
import com.jalbemex.office.data.dto.response.SuccessDto
import com.jalbemex.office.data.dto.response.toCheckContract
import com.jalbemex.office.data.dto.response.toEmail
import com.jalbemex.office.data.dto.response.toKey
import com.jalbemex.office.data.exception_hanlder.ApiExceptionHandler
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.CheckContract
import com.jalbemex.office.domain.model.Email
import com.jalbemex.office.domain.model.Key
import com.jalbemex.office.domain.repositories.LoginRepository
import com.jalbemex.office.utils.crypto.KeyStoreHelper
import com.jalbemex.office.utils.errors.ErrorState
import com.jalbemex.office.utils.extensions.orFalse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * api serves every remote call and datastore holds the two encrypted keys, which are read and
 * written directly here. keyStoreHelper does the encryption and decryption, while the biometric
 * flag goes through the unqualified saveResult, getResult and deleteResult helpers instead of
 * datastore.
 */
class LoginRepositoryImpl(
    private val api: Api,
    private val datastore: DataStore,
    private val keyStoreHelper: KeyStoreHelper
) : BaseRepositoryImpl(), LoginRepository {

    /**
     * Looks up an account by email on the IO dispatcher and maps the body to Email. Every failure
     * path returns null after reporting an ErrorState, so a caller cannot tell an unknown user
     * from a network fault by the return value alone.
     */
    override suspend fun userCheck(email: String): Email? = withContext(Dispatchers.IO) {
        try {
            // Exceptions thrown while the call runs are handled by the catch blocks at the end.
            // The when below only sorts responses that actually arrived.
            val response = api.userCheck(email)
            // A val with deferred assignment works here because each when branch assigns it at
            // most once before use.
            val errorMessage: String?

            when {
                // Retrofit treats a status from 200 to 299 as successful. A 204 with no content,
                // for example, lands here with a null body and takes the ResponseBodyError path
                // below.
                response.isSuccessful -> {
                    if (response.body() != null) return@withContext response.body()?.toEmail()
                    else {
                        // The body is null on this path, so the string template produces the text
                        // "null" as the message, paired with the success status code.
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                // Branches are tested top to bottom, so this one sees only failed responses.
                // Status 401 gets its own UnauthorizedError so the handler can tell a rejected
                // session apart from other failures.
                !response.isSuccessful && response.code() == 401 -> {
                    // The error body is a one-shot stream, so it is read into a string once here
                    // and then reused. When the server sent no error body, the safe call makes the
                    // message "null".
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                else -> {
                    // Any other failed status, for example 404 or 500, ends here, and its status
                    // code travels inside UnsuccessfulCallError.
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    try {
                        val errorBody =
                            Gson().fromJson(errorMessage, EmailDto::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    // The caller only receives null, so the ErrorState handed over here is the
                    // only record of the status code and message.
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }
            }
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException and UnknownHostException are both subclasses of IOException.
            // These two catches must stay above the IOException catch, or the general one would
            // take their cases.
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: UnknownHostException) {
            // A failed host lookup, for example with no network, is reported as its own error kind
            // rather than as a timeout.
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: IOException) {
            // Any other I/O failure during the call, such as a dropped connection, becomes a
            // RequestError.
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        }
    }

    /**
     * Obtains a Key by logging in with a fixed request that takes nothing from the caller. On
     * success the body is mapped with toKey. Branches, error kinds and null results match
     * userCheck exactly.
     */
    override suspend fun demoToken(): Key? = withContext(Dispatchers.IO) {
        try {
            // The same credentials are sent on every call.
            val request = LoginDtoRequest("demo@company.example", "<demo-password>")
            val response = api.login(request)
            val errorMessage: String?

            when {
                response.isSuccessful -> {
                    if (response.body() != null) return@withContext response.body()?.toKey()
                    else {
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                !response.isSuccessful && response.code() == 401 -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                else -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    try {
                        val errorBody =
                            Gson().fromJson(errorMessage, KeyDto::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        }
    }

    /**
     * Asks the server for the contract state and maps a present body to CheckContract. A 401, any
     * other failed status and every caught exception all produce null after reporting.
     */
    override suspend fun checkContract(): CheckContract? = withContext(Dispatchers.IO) {
        try {
            val response = api.checkContract()
            val errorMessage: String?

            when {
                response.isSuccessful -> {
                    if (response.body() != null) return@withContext response.body()?.toCheckContract()
                    else {
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                !response.isSuccessful && response.code() == 401 -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                else -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    try {
                        val errorBody =
                            Gson().fromJson(errorMessage, CheckContractDto::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        }
    }

    /**
     * Same flow as checkContract, with id passed on to api.ignoreContract, but there is no
     * withContext. The request and the reading of the error body run on whatever dispatcher the
     * caller is using, and the returns are plain function returns.
     */
    override suspend fun ignoreContract(id: String): CheckContract? {
        try {
            val response = api.ignoreContract(id)
            val errorMessage: String?

            when {
                response.isSuccessful -> {
                    // The body is mapped with the same toCheckContract as checkContract, so both
                    // methods hand back the same model type.
                    if (response.body() != null) return response.body()?.toCheckContract()
                    else {
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return null
                    }
                }

                !response.isSuccessful && response.code() == 401 -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return null
                }

                else -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    try {
                        val errorBody =
                            Gson().fromJson(errorMessage, CheckContractDto::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    ApiExceptionHandler.handle(error)
                    return null
                }
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return null
        }
    }

    /**
     * Returns the text that decryptText recovers from the value under "KEY" using pin, or null
     * when decryptText throws. Unlike checkAuthPin, a failure here is reported as
     * StorageCallError.
     */
    override suspend fun checkPin(pin: String) = withContext(Dispatchers.IO) {
        // With nothing saved yet, an empty string goes to decryptText rather than null. The read
        // sits outside the try, so only exceptions from decryptText are turned into null.
        val cipherKey = datastore.getResult(stringPreferencesKey("KEY")) ?: ""
        try {
            return@withContext keyStoreHelper.decryptText(cipherKey, pin)
        } catch (e: Exception) {
            // The exception message is the only detail passed on; no HTTP code exists for a local
            // failure.
            val error = ErrorState.StorageCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Encrypts key with pin and stores the result under "KEY", the preference that checkPin and
     * checkAuthPin read. The pin given here is the one those methods must later pass to
     * decryptText. There is no try, so exceptions from encryptText or the datastore reach the
     * caller.
     */
    override suspend fun saveEncodedKey(key: String, pin: String) {
        val encodedKey = keyStoreHelper.encryptText(key, pin)
        datastore.saveResult(stringPreferencesKey("KEY"), encodedKey)
    }

    /**
     * Stores the key under its own preference, "KEY_BIOMETRIC", so the biometric copy and the PIN
     * copy exist side by side. The empty pin argument matches the one checkAuthByBiometric passes
     * to decryptText.
     */
    override suspend fun saveEncodedKeyByBiometric(key: String) {
        val encodedKey = keyStoreHelper.encryptText(key, "")
        datastore.saveResult(stringPreferencesKey("KEY_BIOMETRIC"), encodedKey)
    }

    /**
     * Performs the same read and decrypt of "KEY" as checkPin, but reports a failure as
     * UnsuccessfulCallError with code 0. No request is made, so that 0 is not an HTTP status.
     */
    override suspend fun checkAuthPin(pin: String) = withContext(Dispatchers.IO) {
        val cipherKey = datastore.getResult(stringPreferencesKey("KEY")) ?: ""
        // try is used as an expression here, so withContext returns either the decrypted text or
        // the null produced by the catch.
        return@withContext try {
            keyStoreHelper.decryptText(cipherKey, pin)
        } catch (e: Exception) {
            val error =
                ErrorState.UnsuccessfulCallError(0, message = "${e.message}")
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Reads "KEY_BIOMETRIC" and decrypts it with the same empty pin that saveEncodedKeyByBiometric
     * used. A missing value becomes an empty string before decryptText runs, and any exception
     * from decryptText turns into a reported error and a null result.
     */
    override suspend fun checkAuthByBiometric() = withContext(Dispatchers.IO) {
        val cipherKey =
            datastore.getResult(stringPreferencesKey("KEY_BIOMETRIC")) ?: ""
        return@withContext try {
            keyStoreHelper.decryptText(cipherKey, "")
        } catch (e: Exception) {
            val error =
                ErrorState.UnsuccessfulCallError(0, message = "${e.message}")
            ApiExceptionHandler.handle(error)
            null
        }
    }

    /**
     * Registers the email. On success it returns the very email string passed in rather than
     * anything from the body, which is only checked for non-null. Failures return null.
     */
    override suspend fun registerUser(email: String): String? = withContext(Dispatchers.IO) {
        try {
            val request = RegisterDtoRequest(email)
            val response = api.register(request)
            val errorMessage: String?

            when {
                response.isSuccessful -> {
                    if (response.body() != null) return@withContext email
                    else {
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                !response.isSuccessful && response.code() == 401 -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                else -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    try {
                        val errorBody =
                            Gson().fromJson(errorMessage, Unit::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        }
    }

    /**
     * Requests a password reset for email. A successful response with a body returns its success
     * field, or "" when that field is null. A non-null result therefore always means success, and
     * null always means failure. For example, a 200 whose body lacks a success value returns "".
     */
    override suspend fun forgetPassword(email: String) = withContext(Dispatchers.IO) {
        try {
            val request = ForgetPasswordDtoRequest(email)
            val response = api.forgetPassword(request)
            val errorMessage: String?

            when {
                response.isSuccessful -> {
                    if (response.body() != null) return@withContext response.body()?.success
                        ?: ""
                    else {
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                !response.isSuccessful && response.code() == 401 -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                else -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    try {
                        val errorBody =
                            Gson().fromJson(errorMessage, SuccessDto::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        }
    }

    /**
     * Sends the token and the new password, and the one password value fills both password
     * arguments of ChangePasswordDtoRequest. Results follow forgetPassword: the success text or ""
     * on success, null on any failure.
     */
    override suspend fun changePassword(token: String, password: String) =
        withContext(Dispatchers.IO) {
            try {
                // Whatever the second password argument stands for, it can never differ from the
                // first here.
                val request = ChangePasswordDtoRequest(token, password, password)
                val response = api.changePassword(request)
                val errorMessage: String?

                when {
                    response.isSuccessful -> {
                        if (response.body() != null) return@withContext response.body()?.success
                            ?: ""
                        else {
                            errorMessage = "${response.body()}"
                            val error =
                                ErrorState.ResponseBodyError(
                                    code = response.code(),
                                    errorMessage
                                )
                            ApiExceptionHandler.handle(error)
                            return@withContext null
                        }
                    }

                    !response.isSuccessful && response.code() == 401 -> {
                        errorMessage = "${response.errorBody()?.string()}"
                        val error =
                            ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }

                    else -> {
                        errorMessage = "${response.errorBody()?.string()}"
                        val error = ErrorState.UnsuccessfulCallError(
                            code = response.code(),
                            errorMessage
                        )
                        try {
                            val errorBody =
                                Gson().fromJson(errorMessage, SuccessDto::class.java)

                        } catch (e: JsonSyntaxException) {

                        }
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }
            } catch (e: SocketTimeoutException) {
                val error = ErrorState.TimeOutCallError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            } catch (e: UnknownHostException) {
                val error = ErrorState.UnknownHostError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            } catch (e: IOException) {
                val error = ErrorState.RequestError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            }
        }

    /**
     * Requests a phone change. A successful response with a body returns its verify field, or ""
     * when that field is null; failures return null.
     */
    override suspend fun changePhone(phone: String): String? = withContext(Dispatchers.IO) {
        // The request is built before the try, so the catch blocks cover only the call and the
        // handling of its response.
        val request = ChangePhoneRequest(phone)
        try {
            val response = api.changePhone(request)
            val errorMessage: String?

            when {
                response.isSuccessful -> {
                    if (response.body() != null) return@withContext response.body()?.verify ?: ""
                    else {
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(
                                code = response.code(),
                                errorMessage
                            )
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }
                }

                !response.isSuccessful && response.code() == 401 -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return@withContext null
                }

                else -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    // Unlike most methods here, this parsed error body is used afterwards. It
                    // stays null when the text is not valid JSON.
                    var changePhoneResultDto: ChangePhoneResultDto? = null
                    try {
                        changePhoneResultDto =
                            Gson().fromJson(errorMessage, ChangePhoneResultDto::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    // A single failure is reported twice: first the raw error with the real status
                    // code, then a second UnsuccessfulCallError with code 0 that carries only the
                    // server's first error message.
                    ApiExceptionHandler.handle(error)
                    // Falls back to "" when parsing failed, the DTO came back null, errors is null
                    // or the list is empty. For example, if fromJson threw, changePhoneResultDto
                    // is still null, the chain yields null and the second report carries "".
                    val errorMessages = changePhoneResultDto?.errors?.firstOrNull() ?: ""
                    val errorUiState = ErrorState.UnsuccessfulCallError(0, errorMessages)
                    ApiExceptionHandler.handle(errorUiState)

                    return@withContext null
                }
            }
        } catch (e: SocketTimeoutException) {
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        } catch (e: IOException) {
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return@withContext null
        }
    }

    /**
     * Changes the email, with password sent alongside it in the request. Success returns the
     * body's detail with no "" fallback, so a successful response whose detail is null also
     * returns null, the same value every failure gives.
     */
    override suspend fun changeEmail(email: String, password: String): String? =
        withContext(Dispatchers.IO) {
            val request = ChangeEmailRequest(email, password)
            try {
                val response = api.changeEmail(request)
                val errorMessage: String?

                when {
                    response.isSuccessful -> {
                        if (response.body() != null) return@withContext response.body()?.detail
                        else {
                            errorMessage = "${response.body()}"
                            val error =
                                ErrorState.ResponseBodyError(
                                    code = response.code(),
                                    errorMessage
                                )
                            ApiExceptionHandler.handle(error)
                            return@withContext null
                        }
                    }

                    !response.isSuccessful && response.code() == 401 -> {
                        errorMessage = "${response.errorBody()?.string()}"
                        val error =
                            ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }

                    else -> {
                        errorMessage = "${response.errorBody()?.string()}"
                        val error = ErrorState.UnsuccessfulCallError(
                            code = response.code(),
                            errorMessage
                        )
                        // As in changePhone, this is parsed to pull out the first entry of errors
                        // for the second, code-0 report.
                        var changeEmailResultDto: ChangeEmailResultDto? = null
                        try {
                            changeEmailResultDto =
                                Gson().fromJson(errorMessage, ChangeEmailResultDto::class.java)

                        } catch (e: JsonSyntaxException) {

                        }
                        ApiExceptionHandler.handle(error)
                        // The message is "" when the error body was not valid JSON or carried no
                        // errors entries.
                        val errorMessages = changeEmailResultDto?.errors?.firstOrNull() ?: ""
                        val errorUiState = ErrorState.UnsuccessfulCallError(0, errorMessages)
                        ApiExceptionHandler.handle(errorUiState)
                        return@withContext null
                    }
                }
            } catch (e: SocketTimeoutException) {
                val error = ErrorState.TimeOutCallError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            } catch (e: UnknownHostException) {
                val error = ErrorState.UnknownHostError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            } catch (e: IOException) {
                val error = ErrorState.RequestError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            }
        }

    /**
     * Submits the SMS code. codeId is passed to the Api as a separate argument, and only code goes
     * into the request body. Success returns the body's detail or "", and failure returns null.
     */
    override suspend fun sendChangePhoneSmsCode(codeId: String, code: String): String? =
        withContext(Dispatchers.IO) {
            val request = SendPhoneChangeCodeRequest(code)
            try {
                val response = api.sendPhoneChangeCode(codeId, request)
                val errorMessage: String?

                when {
                    response.isSuccessful -> {
                        if (response.body() != null) return@withContext response.body()?.detail
                            ?: ""
                        else {
                            errorMessage = "${response.body()}"
                            val error =
                                ErrorState.ResponseBodyError(
                                    code = response.code(),
                                    errorMessage
                                )
                            ApiExceptionHandler.handle(error)
                            return@withContext null
                        }
                    }

                    !response.isSuccessful && response.code() == 401 -> {
                        errorMessage = "${response.errorBody()?.string()}"
                        val error =
                            ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return@withContext null
                    }

                    else -> {
                        errorMessage = "${response.errorBody()?.string()}"
                        val error = ErrorState.UnsuccessfulCallError(
                            code = response.code(),
                            errorMessage
                        )
                        var changePhoneSmsCodeResultDto: ChangePhoneSmsCodeResultDto? = null
                        try {
                            changePhoneSmsCodeResultDto =
                                Gson().fromJson(
                                    errorMessage,
                                    ChangePhoneSmsCodeResultDto::class.java
                                )

                        } catch (e: JsonSyntaxException) {

                        }
                        ApiExceptionHandler.handle(error)
                        // The second report here takes the parsed detail field rather than the
                        // first entry of an errors list. It falls back to "" when parsing failed
                        // or detail is null.
                        val errorMessages = changePhoneSmsCodeResultDto?.detail ?: ""
                        val errorUiState = ErrorState.UnsuccessfulCallError(0, errorMessages)
                        ApiExceptionHandler.handle(errorUiState)
                        return@withContext null
                    }
                }
            } catch (e: SocketTimeoutException) {
                val error = ErrorState.TimeOutCallError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            } catch (e: UnknownHostException) {
                val error = ErrorState.UnknownHostError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            } catch (e: IOException) {
                val error = ErrorState.RequestError(message = "${e.message}")
                ApiExceptionHandler.handle(error)
                return@withContext null
            }
        }

    /**
     * Removes only the biometric copy of the key. The PIN copy under "KEY" and the
     * IS_BIOMETRIC_REGISTERED flag are left untouched, and changing the flag is a separate
     * saveBiometricState call.
     */
    override suspend fun deleteBiometricKey() {
        deleteResult(stringPreferencesKey("KEY_BIOMETRIC"))
    }

    /**
     * The flag is stored apart from the key, and nothing here keeps the two in step. Setting it to
     * true does not check that "KEY_BIOMETRIC" holds a value.
     */
    override suspend fun saveBiometricState(isSet: Boolean) {
        saveResult(booleanPreferencesKey("IS_BIOMETRIC_REGISTERED"), isSet)
    }

    override suspend fun getBiometricState(): Boolean {
        // A flag that was never saved reads as null, which orFalse turns into false.
        return getResult(booleanPreferencesKey("IS_BIOMETRIC_REGISTERED")).orFalse()
    }

    /**
     * Sends a request that takes no input and returns nothing. Like ignoreContract it has no
     * withContext, so it runs on the caller's dispatcher, and its only visible effect on failure
     * is the reported ErrorState.
     */
    override suspend fun userCounter() {
        try {
            val response = api.userCounter()
            val errorMessage: String?

            when {
                response.isSuccessful -> {
                    // The body is only checked for presence; its content is discarded.
                    if (response.body() != null) return
                    else {
                        errorMessage = "${response.body()}"
                        val error =
                            ErrorState.ResponseBodyError(code = response.code(), errorMessage)
                        ApiExceptionHandler.handle(error)
                        return
                    }
                }

                // Even a 401 ends the same way as the other branches: the outcome is reported and
                // the caller gets no signal back.
                !response.isSuccessful && response.code() == 401 -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error =
                        ErrorState.UnauthorizedError(code = response.code(), errorMessage)
                    ApiExceptionHandler.handle(error)
                    return
                }

                else -> {
                    errorMessage = "${response.errorBody()?.string()}"
                    val error = ErrorState.UnsuccessfulCallError(
                        code = response.code(),
                        errorMessage
                    )
                    try {
                        val errorBody =
                            Gson().fromJson(errorMessage, Unit::class.java)

                    } catch (e: JsonSyntaxException) {

                    }
                    ApiExceptionHandler.handle(error)
                    return
                }
            }
        } catch (e: SocketTimeoutException) {
            // The same three catches as the other network methods, in the same order, so the more
            // specific exceptions still reach their own handlers.
            val error = ErrorState.TimeOutCallError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return
        } catch (e: UnknownHostException) {
            val error = ErrorState.UnknownHostError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return
        } catch (e: IOException) {
            val error = ErrorState.RequestError(message = "${e.message}")
            ApiExceptionHandler.handle(error)
            return
        }
    }
}
