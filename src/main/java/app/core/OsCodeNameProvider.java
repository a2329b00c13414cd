/*
 * Reports a code name for the running Android version by matching the SDK level against fixed
 * values, each yielding an encoded string. Most levels from 8 to 33 map to their own string, while
 * 24 and 25 share one and 26 and 27 share another. Any level outside these checks, such as one
 * above 33 or below 8, falls through to a final encoded default. Each check is an exact equality
 * test, so the order of the checks does not change the result.
 */
package app.core;

import android.os.Build;

import zone.bi.mobile.fingerprint.api.ParameterType;

class OsCodeNameProvider extends FingerprintProbe<String> {

    OsCodeNameProvider() {
        super(ParameterType.OSCodeName);
    }

    @Override
    protected String collect() {
        // The level is read once, so every comparison below sees the same value.
        int version = Build.VERSION.SDK_INT;

        if (version == 33)
            return EncodedStrings.decode(new byte[]{});
        if (version == 32)
            return EncodedStrings.decode(new byte[]{});
        if (version == 31)
            return EncodedStrings.decode(new byte[]{});
        if (version == 30)
            return EncodedStrings.decode(new byte[]{});
        if (version == 29)
            return EncodedStrings.decode(new byte[]{});
        if (version == 28)
            return EncodedStrings.decode(new byte[]{});
        // Both levels return the same encoded string, and likewise for 24 and 25 below.
        if (version == 26 || version == 27)
            return EncodedStrings.decode(new byte[]{});
        if (version == 24 || version == 25)
            return EncodedStrings.decode(new byte[]{});
        if (version == 23)
            return EncodedStrings.decode(new byte[]{});
        // Level 21 is tested before 22, but since both are exact matches each still gets its own
        // string.
        if (version == 21)
            return EncodedStrings.decode(new byte[]{});
        if (version == 22)
            return EncodedStrings.decode(new byte[]{});
        if (version == 20)
            return EncodedStrings.decode(new byte[]{});
        if (version == 19)
            return EncodedStrings.decode(new byte[]{});
        if (version == 18)
            return EncodedStrings.decode(new byte[]{});
        if (version == 17)
            return EncodedStrings.decode(new byte[]{});
        if (version == 16)
            return EncodedStrings.decode(new byte[]{});
        if (version == 15)
            return EncodedStrings.decode(new byte[]{});
        if (version == 14)
            return EncodedStrings.decode(new byte[]{});
        if (version == 13)
            return EncodedStrings.decode(new byte[]{});
        if (version == 12)
            return EncodedStrings.decode(new byte[]{});
        if (version == 11)
            return EncodedStrings.decode(new byte[]{});
        if (version == 10)
            return EncodedStrings.decode(new byte[]{});
        if (version == 9)
            return EncodedStrings.decode(new byte[]{});
        if (version == 8)
            return EncodedStrings.decode(new byte[]{});

        // Reached for every level that none of the checks above matched, for example 34.
        return EncodedStrings.decode(new byte[]{});
    }
}
