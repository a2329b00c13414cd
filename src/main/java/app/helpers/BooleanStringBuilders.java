package app.helpers;

/**
 * {@link StringBuilders#appendAndFinish} for a boolean value.
 */
public final class BooleanStringBuilders {

    public static String appendAndFinish(final StringBuilder sb, final boolean b, final char suffix) {
        return StringBuilders.appendAndFinish(sb, String.valueOf(b), suffix);
    }
}
