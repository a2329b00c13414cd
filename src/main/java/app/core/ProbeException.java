package app.core;

/**
 * A probe could not read its parameter.
 */
public class ProbeException extends Exception {
    public ProbeException(String message) {
        super(message);
    }
}
