/*
 * Immutable holder for one flag that marks whether a graph section is the current payment.
 * Equality, hashing and text all come from that flag alone.
 */
package app.helpers;

public final class BnplGraphSection {

    public final boolean isCurrentPayment;

    /**
     * Both shorter constructors end in this(false), and the int argument is ignored, so new
     * BnplGraphSection(5) equals new BnplGraphSection().
     */
    public BnplGraphSection() {
        this(0);
    }

    public BnplGraphSection(int ignored) {
        this(false);
    }

    public BnplGraphSection(final boolean isCurrentPayment) {
        this.isCurrentPayment = isCurrentPayment;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof BnplGraphSection)) return false;
        final BnplGraphSection bnplGraphSection = (BnplGraphSection) o;
        return isCurrentPayment == bnplGraphSection.isCurrentPayment;
    }

    @Override
    public final int hashCode() {
        return isCurrentPayment ? 1 : 0;
    }

    @Override
    public final String toString() {
        return BooleanStringBuilders.appendAndFinish(new StringBuilder("BnplGraphSection(isCurrentPayment="), isCurrentPayment, ')');
    }
}
