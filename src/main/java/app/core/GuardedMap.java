/*
 * A LinkedHashMap that can be frozen: every mutating call first runs checkMutable, which throws
 * UnsupportedOperationException once the public mutable flag is false. Equality and hashing
 * compare byte-array values by content, with hashValue giving the per-entry hash that hashCode
 * sums, and put and putAll reject null keys and values.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.Charsets;

public final class GuardedMap extends LinkedHashMap {
    /**
     * A shared frozen empty instance: the no-argument constructor makes it mutable, then the
     * static block turns that off, so any put, putAll, remove or clear on it throws.
     */
    public static final GuardedMap EMPTY = new GuardedMap();
    public boolean mutable;

    static {
        EMPTY.mutable = false;
    }

    public GuardedMap() {
        mutable = true;
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Copies the entries but leaves mutable at its default false, so the new map rejects changes
     * until the flag is set; copy uses this constructor and then sets it.
     */
    public GuardedMap(Map map) {
        super(map);
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the immutable shared empty set instead of a live view.
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this == map) {
                equal = true;
            } else if (size() == map.size()) {
                boolean allMatch = true;
                for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                    if (!map.containsKey(entry.getKey())) {
                        allMatch = false;
                        break;
                    } else {
                        Object value = entry.getValue();
                        Object other = map.get(entry.getKey());
                        // Byte arrays are compared by content, matching how hashValue hashes them;
                        // every other value uses its own equals.
                        if (value instanceof byte[] && (other instanceof byte[])) {
                            if (!Arrays.equals((byte[]) value, (byte[]) other)) {
                                allMatch = false;
                                break;
                            }
                        } else if (!value.equals(other)) {
                            allMatch = false;
                            break;
                        }
                    }
                }
                equal = allMatch;
            }
            if (equal) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a byte array, starts from its length and folds in each signed byte with factor 31, then
     * turns a result of zero into one; for example {1, 2} gives 2, then 63, then 1955.
     */
    public static int hashValue(Object key) {
        if (key instanceof byte[]) {
            byte[] bytes = (byte[]) key;
            Charset utf8 = Charsets.UTF_8;
            int hash = bytes.length;
            for (byte b : bytes) {
                hash = (hash * 31) + b;
            }
            return hash == 0 ? 1 : hash;
        }
        if (key instanceof ProcessState) {
            throw new UnsupportedOperationException();
        }
        return key.hashCode();
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        // Summing key XOR value per entry makes the result independent of iteration order, as
        // equals is.
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            hash += hashValue(entry.getKey()) ^ hashValue(entry.getValue());
        }
        return hash;
    }

    public final GuardedMap copy() {
        if (isEmpty()) {
            return new GuardedMap();
        }
        GuardedMap copy = new GuardedMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset utf8 = Charsets.UTF_8;
        // getClass on a null key or value throws NullPointerException, so nulls never get into the
        // map.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        for (Object key : map.keySet()) {
            Charset utf8 = Charsets.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
