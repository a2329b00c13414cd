/*
 * FeatureHandler that ignores every update and answers Boolean.TRUE for any option, null included.
 */
package app.helpers;

public final class TrueFeatureHandler implements FeatureHandler {
    @Override
    public final <T> T getOption(FeatureOption featureOption) {
        return (T) Boolean.TRUE;
    }

    @Override
    public final void applyUpdate(FeatureEvent featureEvent) {
    }
}
