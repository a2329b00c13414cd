/*
 * Reports the device's boot count as a fingerprint parameter by reading the global boot-count
 * setting, which needs API 24 (N) or later.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import zone.bi.mobile.fingerprint.api.ParameterType;

public class BootCountProvider extends FingerprintProbe<Integer> {

    private final Context context;

    BootCountProvider(Context context) {
        super(ParameterType.BootCount);
        this.context = context;
    }

    @Override
    protected Integer collect() throws ParameterException {
        // Below API 24 the setting cannot be read, so the probe fails with a ParameterException
        // rather than returning a default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            throw new ParameterException("The bootCount parameter is not supported on API below API " + Build.VERSION_CODES.N);

        try {
            return Settings.Global.getInt(context.getContentResolver(), // NOSONAR
                    Settings.Global.BOOT_COUNT);
        } catch (Settings.SettingNotFoundException ex) {
            // The setting is absent on some devices; that case becomes a ParameterException
            // carrying the lookup's message.
            throw new ParameterException(ex.getMessage());
        }
    }
}
