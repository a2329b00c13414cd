/*
 * Reports whether developer options are enabled as 0 or 1, treating devices below API 17 as
 * enabled and rejecting any other stored value.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import zone.bi.mobile.fingerprint.api.ParameterType;

class DeveloperSettingsProvider extends FingerprintProbe<Integer> {
    private final Context context;

    DeveloperSettingsProvider(Context context) {
        super(ParameterType.DeveloperTools);
        this.context = context;
    }

    @Override
    public Integer collect() throws ParameterException {
        // Below API 17 the global development-settings key cannot be used, so the probe reports 1
        // without reading anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return 1;

        // A missing setting reads as 0, so devices that never stored it count as disabled.
        int devOptionsEnabled = Settings.Secure.getInt(context.getContentResolver(), // NOSONAR
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);

        if (devOptionsEnabled == 1 || devOptionsEnabled == 0)
            return devOptionsEnabled;

        // Values other than 0 or 1 are not mapped to a state and fail the probe.
        throw new ParameterException("Unknown result state: " + devOptionsEnabled);
    }
}
