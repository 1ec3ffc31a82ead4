/*
 * Shared stateless signature that adds nothing to a digest and prints itself as "EmptySignature".
 */
package app.core;

import java.security.MessageDigest;

public final class DigestSignature implements Digestible2 {
    public static final DigestSignature INSTANCE = new DigestSignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
