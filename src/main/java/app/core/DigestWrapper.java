/*
 * A message digest handed out fresh for each cache key it hashes.
 */
package app.core;

import java.security.MessageDigest;

public final class DigestWrapper {
    public final MessageDigest digest;

    public DigestWrapper(MessageDigest digest) {
        this.digest = digest;
    }
}
