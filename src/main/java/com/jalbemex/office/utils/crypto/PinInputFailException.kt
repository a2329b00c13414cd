package com.jalbemex.office.utils.crypto

/**
 * Развернутое исключение расшифровки пинкода по аналогии с [javax.crypto.BadPaddingException]
 */
class PinInputFailException(message: String? = "Неверный пин код") :
    Exception(message)
