package com.jalbemex.office.utils.crypto

/**
 * Исключение использования кейсторэ по аналогии с [KeyStoreException] для выявления возможных
 *  системных ошибок
 */
class CustomKeyStoreException(keyStoreMessage: String? = "Текст не может быть пустым") :
    Throwable(keyStoreMessage)
