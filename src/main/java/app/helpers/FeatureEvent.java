package app.helpers;

/**
 * An update that a {@link FeatureHandler} applies.
 */
public interface FeatureEvent {
}
