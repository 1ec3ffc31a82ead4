/*
 * Adds an option's value to a cache key's digest, given the option's key bytes.
 */
package app.core;

import java.security.MessageDigest;

public interface Digestible {
    void updateDigest(byte[] bytes, Object input, MessageDigest digest);
}
