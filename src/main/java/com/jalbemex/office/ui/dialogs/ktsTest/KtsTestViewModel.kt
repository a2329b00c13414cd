/*
 * Runs a ten-minute countdown that starts as soon as the view model is created, using the base
 * class's launch. Each second it steps the time down, posts zero-padded minute and second strings
 * to timer, and posts endOfTimer once when 00:00 is passed, which ends the loop.
 */
package com.jalbemex.office.ui.dialogs.ktsTest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.domain.repositories.MainRepository
import com.jalbemex.office.ui.common.BaseViewModel
import kotlinx.coroutines.delay

class KtsTestViewModel(
    private val repository: MainRepository
) : BaseViewModel() {

    private val _timer = MutableLiveData<Pair<String, String>>()
    val timer: LiveData<Pair<String, String>> get() = _timer

    private val _endOfTimer = MutableLiveData<Unit>()
    val endOfTimer: LiveData<Unit> get() = _endOfTimer

    /**
     * Countdown starts at 10:00.
     */
    private var min = 10
    private var sec = 0
    private var isTimerActive = true

    init {
        launch {
            while (isTimerActive) {
                delay(1000)
                // When seconds run out, borrow a minute, so 01:00 becomes 00:59.
                if (sec == 0) {
                    if (min == 0) {
                        // The 00:00 pair was already posted on the previous tick, and it is posted
                        // again below on this final pass.
                        isTimerActive = false
                        _endOfTimer.postValue(Unit)
                    } else {
                        sec = 59
                        min--
                    }
                } else {
                    sec--
                }
                // Pads single digits, so minute 9 shows as "09".
                Pair(if(min<10) "0$min" else min.toString(), if(sec<10) "0$sec" else sec.toString()).apply {
                    _timer.postValue(this)
                }
            }
        }
    }

}
