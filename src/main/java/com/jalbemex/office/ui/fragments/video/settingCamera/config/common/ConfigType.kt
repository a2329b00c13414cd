package com.jalbemex.office.ui.fragments.video.settingCamera.config.common

/**
 * Механизм для сохранения изменений параметров камеры в Delta и zentaRix серверах
 *
 *  Ключи для zentaRix-- в ConfigPatchKey
 */
sealed class ConfigType {
    object DeltaServer : ConfigType()
    /**
     * Holds the key under which the change is saved on zentaRix.
     */
    class ZentarixServer(val patch: ConfigPatchKey) : ConfigType()
}
