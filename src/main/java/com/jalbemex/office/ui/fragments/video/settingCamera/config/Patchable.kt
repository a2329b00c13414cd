package com.jalbemex.office.ui.fragments.video.settingCamera.config

/**
 * Интерфейс для конфигурации, которую возможно изменить.
 */
sealed interface Patchable<T> {
    /**
     * Maps each key to its new value; values may be null.
     */
    val patch: Map<String, T?>
}
