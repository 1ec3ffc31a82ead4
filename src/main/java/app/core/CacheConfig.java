/*
 * Immutable description of one cache entry, fixed at construction: key, name, headers, body, size,
 * expiry time, last-modified time and an int of flags. The headers map is stored by reference, not
 * copied, so later changes through the caller's map remain visible here.
 */
package app.core;

import java.util.HashMap;

public final class CacheConfig {
    public final long expiresAt;
    public final HashMap headers;
    public final long lastModified;
    public final String name;
    public final long sizeBytes;
    public final CacheKey key;
    public final CacheBody body;
    public final int flags;
    
    public CacheConfig(final long expiresAt, final CacheKey key, final String name, final HashMap headers, final CacheBody body, final long sizeBytes, final long lastModified, final int flags) {
        this.expiresAt = expiresAt;
        this.key = key;
        this.name = name;
        this.headers = headers;
        this.body = body;
        this.sizeBytes = sizeBytes;
        this.lastModified = lastModified;
        this.flags = flags;
    }
}
