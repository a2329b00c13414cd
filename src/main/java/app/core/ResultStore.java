package app.core;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Where the probes keep their last results between reads; the program that runs the probes hands
 * it in.
 */
interface ResultStore {

    void save(ParameterType type, Object value);

    Object load(ParameterType type, ResultKeys key);
}
