/*
 * Receives phone-state broadcasts, matched by getIntentFilter, and passes each recognised state
 * with its time of receipt to the listener. lastState keeps the previous broadcast's state, since
 * an off-hook is reported according to what came before it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns the phone-state broadcasts into call-state callbacks. Off-hook right after ringing is an
 * answered call (active); off-hook otherwise is an outgoing one.
 */
class CallStateReceiver extends BroadcastReceiver {

    interface CallStateListener {
        void onRinging(Date when);

        void onOffHook(Date when);

        void onActive(Date when);

        void onIdle(Date when);
    }

    private final CallStateListener listener;
    /**
     * Starts idle, so an off-hook seen before any ringing goes to onOffHook.
     */
    private String lastState = TelephonyManager.EXTRA_STATE_IDLE;

    CallStateReceiver(CallStateListener listener) {
        this.listener = listener;
    }

    static IntentFilter getIntentFilter() {
        return new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Returns before lastState changes, so a broadcast with no state leaves the
        // ringing-to-off-hook pairing intact.
        if (state == null) return;
        Date now = new Date();
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            listener.onRinging(now);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) listener.onActive(now);
            else listener.onOffHook(now);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            listener.onIdle(now);
        }
        // Also stores states that match none of the three, so such a state arriving between
        // ringing and off-hook turns the answer into onOffHook.
        lastState = state;
    }
}
