/*
 * Reports phone call state as a fingerprint parameter using the codes 0 (idle), 1 (ringing), 2 (in
 * a call) and 3 (idle, confirmed by a recent check). The probe mixes two sources: a polled audio
 * mode read at each collect call, and a broadcast receiver registered by start() whose callbacks
 * keep the last known state and when it was seen. Those callbacks and collect share state and
 * lastChecked, and collect treats a lastChecked no older than 15 minutes as a valid cache. start()
 * must run before the receiver can feed updates, and stop() unregisters it.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.ParameterType;

class CallStateProvider extends FingerprintProbe<Integer> implements PhoneStateListener, CallStateReceiver.CallStateListener {

    private final Context context;
    /**
     * Time of the last known state change or non-idle poll; null until either happens, which makes
     * the cache invalid.
     */
    private Date lastChecked;
    private int state;
    private static final long cacheDuration = TimeUnit.MINUTES.toMillis(15);
    private CallStateReceiver receiver;

    CallStateProvider(Context context) {
        super(ParameterType.PhoneCallState);
        this.context = context;
    }

    /**
     * Maps the audio mode to the state codes: ringtone gives 1, call, communication and
     * call-screening modes give 2, and any other mode, or a missing AudioManager, gives 0.
     */
    private int readCallState() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int mode = audioManager.getMode();
            switch (mode) {
                case AudioManager.MODE_RINGTONE:
                    return 1;
                case AudioManager.MODE_IN_CALL:
                case AudioManager.MODE_IN_COMMUNICATION:
                case AudioManager.MODE_CALL_SCREENING:
                    return 2;
                default:
                    return 0;
            }
        }
        return 0;
    }

    private boolean isCacheValid() {
        // Valid only within 15 minutes after lastChecked, e.g. lastChecked at 10:00 stays valid
        // until just before 10:15.
        return lastChecked != null && System.currentTimeMillis() < lastChecked.getTime() + cacheDuration;
    }

    @Override
    public void start() {
        // Without READ_PHONE_STATE no receiver is registered, so collect then relies on polling
        // and the cache alone.
        boolean granted = Permissions.isGranted(context, PermissionName.READ_PHONE_STATE.getName());
        if (!granted) return;

        // Unregisters any earlier receiver first so repeated start() calls never leave two
        // receivers registered.
        if (receiver != null) {
            stop();
        }

        receiver = new CallStateReceiver(this);
        context.registerReceiver(receiver, CallStateReceiver.getIntentFilter());
    }

    @Override
    public void onOffHook(Date when) {
        state = 2;
        lastChecked = when;
    }

    @Override
    public void onIdle(Date when) {
        state = 0;
        lastChecked = when;
    }

    @Override
    public void onActive(Date when) {
        state = 2;
        lastChecked = when;
    }

    @Override
    public void onRinging(Date when) {
        state = 1;
        lastChecked = when;
    }

    @Override
    protected Integer collect() {
        // Example: at 10:05 the mode reads 0, state is 0 and lastChecked is 10:00, so the result
        // is 3 and state stays 0; at 10:20 the cache has expired, so with permission the stored 0
        // is returned and without it 0.
        int freshState = readCallState();
        if (freshState != 0) {
            lastChecked = new Date();
        } else if (state == 0 && isCacheValid()) {
            freshState = 3;
        } else {
            // With permission the receiver's stored state wins over an idle poll, so a call seen
            // by the receiver is still reported as 2 even if the audio mode reads normal.
            freshState = Permissions.isGranted(context, PermissionName.READ_PHONE_STATE.getName()) ? state : isCacheValid() ? 3 : 0;
        }
        // Code 3 is only a result marker, so it is never stored; state keeps holding 0, 1 or 2.
        if (freshState != 3) {
            state = freshState;
        }
        return freshState;
    }

    @Override
    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }

    @Override
    public void updateIdle(Date timestamp, Date lastChecked) {
        // Both idle updates reset the state to 0 and take their second argument as the new cache
        // time.
        state = 0;
        this.lastChecked = lastChecked;
    }

    @Override
    public void updateIdleCached(Date timestamp, Date lastChecked) {
        state = 0;
        this.lastChecked = lastChecked;
    }
}
