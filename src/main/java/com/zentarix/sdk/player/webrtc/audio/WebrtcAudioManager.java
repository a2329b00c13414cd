/*
 * start saves the audio mode and speakerphone state, switches to communication mode, listens for
 * headset plugs and picks an output; every plug event picks again. stop undoes all of this,
 * including bluetooth SCO. The choice prefers a wired headset, then bluetooth, then the speaker,
 * and it is reported together with every device found while events is set.
 */
package com.zentarix.sdk.player.webrtc.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * Routes the played stream's sound: to a wired or bluetooth headset when one is plugged in, else
 * to the speaker. The previous audio mode is restored on stop().
 */
public class WebrtcAudioManager {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    @Nullable
    private AudioManagerEvents events;
    /**
     * Mode and speakerphone flag from before start, which stop puts back.
     */
    private int savedMode;
    private boolean savedSpeakerphoneOn;
    /**
     * Whether this class turned SCO on, so stop turns it off only in that case.
     */
    private boolean bluetoothScoStarted;

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateAudioDeviceState();
        }
    };

    private WebrtcAudioManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static WebrtcAudioManager create(Context context) {
        return new WebrtcAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        this.events = events;
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Only ACTION_HEADSET_PLUG triggers a new check; a bluetooth connection by itself does
        // not, so it is seen at start or at the next plug event.
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateAudioDeviceState();
    }

    public void stop() {
        // events is null before start and after stop, so a second stop returns here instead of
        // unregistering the receiver again, which would throw IllegalArgumentException.
        if (events == null) return;
        context.unregisterReceiver(headsetReceiver);
        if (bluetoothScoStarted) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            bluetoothScoStarted = false;
        }
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMode(savedMode);
        events = null;
    }

    private void updateAudioDeviceState() {
        Set<AudioDevice> available = new HashSet<>();
        // The speaker is always offered, so a choice always exists; the earpiece is listed but
        // never chosen.
        available.add(AudioDevice.SPEAKER_PHONE);
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    available.add(AudioDevice.WIRED_HEADSET);
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    available.add(AudioDevice.BLUETOOTH);
                    break;
                case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                    available.add(AudioDevice.EARPIECE);
                    break;
                default:
                    break;
            }
        }
        // Example: with wired headphones and a bluetooth A2DP device both present, WIRED_HEADSET
        // wins, and both speakerphone and SCO end up off.
        AudioDevice selected = available.contains(AudioDevice.WIRED_HEADSET) ? AudioDevice.WIRED_HEADSET
                : available.contains(AudioDevice.BLUETOOTH) ? AudioDevice.BLUETOOTH : AudioDevice.SPEAKER_PHONE;
        audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
        boolean useBluetooth = selected == AudioDevice.BLUETOOTH;
        // SCO is switched only when the choice changes, so repeated plug events do not restart it.
        if (useBluetooth != bluetoothScoStarted) {
            if (useBluetooth) {
                audioManager.startBluetoothSco();
            } else {
                audioManager.stopBluetoothSco();
            }
            audioManager.setBluetoothScoOn(useBluetooth);
            bluetoothScoStarted = useBluetooth;
        }
        if (events != null) {
            events.onAudioDeviceChanged(selected, available);
        }
    }
}
