/*
 * Hashes a string, adds a seed and multiplies by a prime, wrapping on int overflow.
 */
package app.helpers;

public final class HashUtil {

    public static int hashCombine(final String s, int seed, int prime) {
        // Example: "a" hashes to 97, so seed 1 and prime 31 give 98 × 31 = 3038.
        return (s.hashCode() + seed) * prime;
    }
}
