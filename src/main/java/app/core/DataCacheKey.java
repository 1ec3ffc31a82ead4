/*
 * Joins a source key and a signature into one cache key. equals, hashCode and updateDigest all use
 * both parts, in the order source key then signature, so two keys match only when both parts
 * match. Both parts are dereferenced directly, so neither may be null.
 */
package app.core;

import java.security.MessageDigest;

public final class DataCacheKey implements Digestible2 {
    public final Digestible2 sourceKey;
    public final Digestible2 signature;

    public DataCacheKey(Digestible2 sourceKey, Digestible2 signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey dataCacheKey = (DataCacheKey) obj;
            if (this.sourceKey.equals(dataCacheKey.sourceKey) && this.signature.equals(dataCacheKey.signature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, part hashes 2 and 5 give 2*31+5 = 67. Swapping the parts changes the hash.
        return (this.sourceKey.hashCode() * 31) + this.signature.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }
}
