package com.zentarix.sdk.network.data.v5

/**
 * Состояние питания камеры
 */
sealed interface PowerStatus {

    /**
     * Камера включена
     */
    object TurnedOn : PowerStatus

    /**
     * Камера выключена
     */
    sealed interface TurnedOff : PowerStatus {

        /**
         * Камера выключена на неопределённое время
         */
        object Permanently : TurnedOff

        /**
         * Камера выключена на определённое время
         *
         * @property untilMs unix-время в мс, по достижению которого камера включится
         */
        data class Temporarily(val untilMs: Long) : TurnedOff
    }
}
