/*
 * Adds an option's value to a cache key digest, after the option's key bytes.
 */
package app.core;

import java.security.MessageDigest;

public interface Hashable {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
