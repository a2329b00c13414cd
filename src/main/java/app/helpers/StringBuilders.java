/*
 * Appends a string and a trailing character to the given builder, which it changes in place, then
 * returns the builder's whole contents.
 */
package app.helpers;

/**
 * Утилиты для StringBuilder.
 */
public final class StringBuilders {

    public static String appendAndFinish(final StringBuilder sb, final String s, final char suffix) {
        return sb.append(s).append(suffix).toString();
    }
}
