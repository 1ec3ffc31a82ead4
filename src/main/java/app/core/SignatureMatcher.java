/*
 * Tells whether a signature block is of the second version, from its first byte.
 */
package app.core;

public interface SignatureMatcher {
    boolean isVersionTwo(byte[] signature);
}
