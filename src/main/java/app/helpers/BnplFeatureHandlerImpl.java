/*
 * Keeps the on/off state of a feature that separate sources switch, and combines that state into
 * answers. applyUpdate takes a FeatureUpdate and writes the matching merchant, bank or user flag;
 * any other event is logged as an error. getOption reads the flags: EnableSource.BY_SYSTEM yields
 * merchant AND config AND bank, and BY_USER yields the user flag alone. The flags are plain public
 * fields with no synchronization, so this class does not coordinate concurrent writers and
 * readers.
 */
package app.helpers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import timber.log.Timber;

public final class BnplFeatureHandlerImpl implements FeatureHandler {

    /**
     * Starts true and no update type writes it, so only the merchant and bank flags move BY_SYSTEM
     * unless this field is assigned directly.
     */
    public boolean isConfigEnabled = true;
    /**
     * These three flags start false, so both BY_SYSTEM and BY_USER answer false until the matching
     * updates arrive.
     */
    public boolean isMerchantEnabled;
    public boolean isBankEnabled;
    public boolean isUserEnabled;

    @Override
    public final void applyUpdate(final FeatureEvent event) {
        // A null event or one that is not a FeatureUpdate becomes null here and falls through to
        // the error log below.
        final FeatureUpdate update = event instanceof FeatureUpdate ? (FeatureUpdate) event : null;
        Unit unused = null;
        if (update != null) {
            if (update instanceof FeatureUpdate.EnabledByBank) {
                isBankEnabled = update.getValue();
            } else if (update instanceof FeatureUpdate.EnabledByMerchant) {
                isMerchantEnabled = update.getValue();
            } else if (update instanceof FeatureUpdate.EnabledByUser) {
                isUserEnabled = update.getValue();
            }
            // Marks the event as handled. A FeatureUpdate subclass other than the three known ones
            // also reaches this line, so it is neither applied nor logged.
            unused = Unit.INSTANCE;
        }
        if (unused == null) {
            Timber.e("Wrong argument: " + event);
        }
    }

    @Override
    public final String toString() {
        // The output labels use isBnplEnabledBy... names rather than the field names. The user
        // flag and the closing parenthesis go to BooleanStringBuilders.appendAndFinish, whose
        // result is returned.
        return BooleanStringBuilders.appendAndFinish(new StringBuilder("BnplFeatureHandlerImpl(isBnplEnabledByMerch=").append(isMerchantEnabled)
                .append(", isBnplEnabledByConfig=").append(isConfigEnabled).append(", isBnplEnabledByBank=").append(isBankEnabled)
                .append(", isBnplEnabledByUser="), isUserEnabled, ')');
    }

    @Override
    public final <T> T getOption(final FeatureOption option) {
        // A null option, or one that is not an EnableSource, ends in IllegalStateException.
        final EnableSource source = (EnableSource) (option instanceof EnableSource ? option : null);
        if (source == null) {
            throw new IllegalStateException("Unknown option: " + option);
        }
        // The branches depend on declaration order: ordinal 0 is BY_SYSTEM and 1 is BY_USER.
        // Reordering the constants swaps the answers, and a new constant would hit
        // NoWhenBranchMatchedException.
        int ordinal = source.ordinal();
        Boolean result;
        if (ordinal == 0) {
            // Example: merchant true, config true, bank false gives false; all three true gives
            // true.
            result = isMerchantEnabled && isConfigEnabled && isBankEnabled;
        } else if (ordinal == 1) {
            result = isUserEnabled;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Unchecked cast of a Boolean. The caller's T must accept Boolean, or a ClassCastException
        // occurs where the caller uses the result.
        return (T) result;
    }

    public enum EnableSource implements FeatureOption {
        BY_SYSTEM,
        BY_USER
    }

    /**
     * Base of the three update events. Each subclass declares its own value field and a getValue
     * override returning it, and that field holds the same boolean the base stores.
     */
    public abstract static class FeatureUpdate implements FeatureEvent {
        public final boolean value;

        public FeatureUpdate(boolean value) {
            super();
            this.value = value;
        }

        public boolean getValue() {
            return this.value;
        }

        /**
         * The int argument is ignored; each subclass calls this form with 0.
         */
        public FeatureUpdate(boolean value, int marker) {
            this(value);
        }

        public static final class EnabledByMerchant extends FeatureUpdate {
            public final boolean value;

            public EnabledByMerchant(boolean value) {
                super(value, 0);
                this.value = value;
            }

            @Override
            public final boolean getValue() {
                return this.value;
            }

            /**
             * Equality needs the same subclass and the same value. hashCode is 1 or 0 by value, so
             * EnabledByBank(true) and EnabledByUser(true) share a hash but are not equal.
             */
            @Override
            public final boolean equals(final Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EnabledByMerchant)) {
                    return false;
                }
                EnabledByMerchant enabledByMerchant = (EnabledByMerchant) obj;
                return this.value == enabledByMerchant.value;
            }

            @Override
            public final int hashCode() {
                return this.value ? 1 : 0;
            }

            @Override
            public final String toString() {
                // The printed label is IsEnabledByMerchant, not the class name; the bank and user
                // variants follow the same pattern.
                return BooleanStringBuilders.appendAndFinish(new StringBuilder("IsEnabledByMerchant(value="), this.value, ')');
            }
        }

        public static final class EnabledByBank extends FeatureUpdate {
            public final boolean value;

            public EnabledByBank(boolean value) {
                super(value, 0);
                this.value = value;
            }

            @Override
            public final boolean getValue() {
                return this.value;
            }

            @Override
            public final boolean equals(final Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EnabledByBank)) {
                    return false;
                }
                EnabledByBank enabledByBank = (EnabledByBank) obj;
                return this.value == enabledByBank.value;
            }

            @Override
            public final int hashCode() {
                return this.value ? 1 : 0;
            }

            @Override
            public final String toString() {
                return BooleanStringBuilders.appendAndFinish(new StringBuilder("IsEnabledByBank(value="), this.value, ')');
            }
        }

        public static final class EnabledByUser extends FeatureUpdate {
            public final boolean value;

            public EnabledByUser(boolean value) {
                super(value, 0);
                this.value = value;
            }

            @Override
            public final boolean getValue() {
                return this.value;
            }

            @Override
            public final boolean equals(final Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EnabledByUser)) {
                    return false;
                }
                EnabledByUser enabledByUser = (EnabledByUser) obj;
                return this.value == enabledByUser.value;
            }

            @Override
            public final int hashCode() {
                return this.value ? 1 : 0;
            }

            @Override
            public final String toString() {
                return BooleanStringBuilders.appendAndFinish(new StringBuilder("IsEnabledByUser(value="), this.value, ')');
            }
        }
    }
}
