package app.helpers;

/**
 * A key whose value a {@link FeatureHandler} gives.
 */
public interface FeatureOption {

    /**
     * The keys of the BNPL handler, under the name its callers use.
     */
    final class Key {
        public static final BnplFeatureHandlerImpl.EnableSource BY_SYSTEM = BnplFeatureHandlerImpl.EnableSource.BY_SYSTEM;
        public static final BnplFeatureHandlerImpl.EnableSource BY_USER = BnplFeatureHandlerImpl.EnableSource.BY_USER;

        private Key() {
        }
    }
}
