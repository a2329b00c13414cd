package app.core;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Base of the device-fingerprint probes: each reads one parameter of the device. A probe overrides
 * collect(), or check() where it reads its value in one step.
 */
public abstract class FingerprintProbe<T> {

    public final ParameterType type;

    FingerprintProbe(ParameterType type) {
        this.type = type;
    }

    protected T collect() throws ProbeException {
        throw new ParameterException("No collector for " + type);
    }

    protected T check() throws ProbeException {
        return collect();
    }

    /**
     * Reads the parameter now; a probe that cannot read it throws.
     */
    public final T getValue() throws ProbeException {
        return check();
    }
}
