package com.jalbemex.office.ui.fragments.splash

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.utils.extensions.orFalse

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    private val dataStore: DataStore,
) : ViewModel() {

    fun initState(
        goToLogin: () -> Unit,
        goToAuth: (Boolean) -> Unit,
        goToOnBoarding: (Boolean) -> Unit
    ) {
        // Запускаем корутину, чтобы выполнить следующие действия:
        viewModelScope.launch {
            // 1. Получаем сохранённое значение ключа "KEY"
            val isLogin = dataStore.getResult(stringPreferencesKey("KEY")) ?: ""
            // 2. Получаем сохранённое значение ключа "IS_BIOMETRIC_REGISTERED" и
            //    обеспечиваем, что возвращаемое значение будет true или false
            val isBiometricRegistered =
                dataStore.getResult(booleanPreferencesKey("IS_BIOMETRIC_REGISTERED")).orFalse()
            // Kept nullable: a missing key, as on first launch, falls to the onboarding branch
            // below.
            val isFirstVisit =
                dataStore.getResult(booleanPreferencesKey("FIRST_VISIT"))
            // 3. Получаем сохранённое значение ключа "THEME" и
            //    обеспечиваем, что возвращаемое значение будет true или false
            val isDarkMode = dataStore.getResult(booleanPreferencesKey("THEME")).orFalse()
            // 4. Приостанавливаем выполнение корутины на 1 секунду (1000 миллисекунд)
            delay(1000)

            // 5. Проверяем, первый ли раз пользователь использует приложение:
            if (isFirstVisit == false) {
                // An absent KEY becomes an empty string here, so no saved value routes to login.
                if (isLogin.isEmpty()) {
                    goToLogin() // Если значение isLogin не сохранёно, переходим на начальный экран
                } else {
                    goToAuth(isBiometricRegistered) // Иначе на авторизацию.
                }

            } else {
                // Saved before navigating, so the next start skips onboarding and goes to login or
                // auth.
                dataStore.saveResult(
                    booleanPreferencesKey("FIRST_VISIT"),
                    false
                ) // обновляем и Отмечаем, что первый вход завершён
                goToOnBoarding(isDarkMode) // переходим на онбординг
            }
        }
    }
}
