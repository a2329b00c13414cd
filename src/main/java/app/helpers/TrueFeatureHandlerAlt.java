/*
 * FeatureHandler that drops every update and returns Boolean.TRUE for any option, so the caller's
 * T must accept Boolean.
 */
package app.helpers;

public final class TrueFeatureHandlerAlt implements FeatureHandler {

    @Override
    public final void applyUpdate(final FeatureEvent event) {

    }

    @Override
    public final <T> T getOption(final FeatureOption option) {
        @SuppressWarnings("unchecked") final T true1 = (T) Boolean.TRUE;
        return true1;
    }
}
