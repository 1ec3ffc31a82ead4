/*
 * A named option holding a value and a Hashable digester. Equality and hash use the key alone, so
 * two options with the same key but different values are equal. The constructor rejects a null or
 * empty key, and of() uses the shared POOL as the digester.
 */
package app.core;

import android.text.TextUtils;

public final class Option {
    public static final AppModule POOL = new AppModule(12);
    public volatile byte[] cachedKeyBytes;
    public final Hashable digester;
    public final String key;
    public final Object value;

    public Option(String key, Object value, Hashable hashable) {
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.digester = hashable;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return StringFormatter.concat(new StringBuilder("Option{key='"), this.key, "'}");
    }

    public static Option of(String key, Object obj) {
        return new Option(key, obj, POOL);
    }
}
