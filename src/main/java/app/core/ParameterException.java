package app.core;

/**
 * The parameter is not supported or has no readable value.
 */
public class ParameterException extends ProbeException {
    public ParameterException(String message) {
        super(message);
    }
}
