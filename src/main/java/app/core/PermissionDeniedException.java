package app.core;

/**
 * The permission that the parameter needs is not granted.
 */
public class PermissionDeniedException extends ProbeException {
    public PermissionDeniedException(String message) {
        super(message);
    }
}
