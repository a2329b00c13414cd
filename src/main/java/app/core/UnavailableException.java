package app.core;

/**
 * The device does not offer the parameter now.
 */
public class UnavailableException extends ProbeException {
    public UnavailableException(String message) {
        super(message);
    }
}
