package app.core;

import java.util.Date;

/**
 * A probe that follows the phone's call state between its reads.
 */
interface PhoneStateListener {

    /**
     * Starts following the call state; does nothing without the phone-state permission.
     */
    void start();

    void stop();

    void updateIdle(Date timestamp, Date lastChecked);

    void updateIdleCached(Date timestamp, Date lastChecked);
}
