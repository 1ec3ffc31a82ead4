/*
 * Insertion-ordered map that rejects null keys and values and can be locked, so that every
 * mutating override throws UnsupportedOperationException through checkMutable. The public mutable
 * flag is the only lock state. The no-argument constructor opens it, the copy constructor leaves
 * it false, and mutableCopy opens a fresh copy. In equals, byte[] values are compared by content,
 * and hashCode hashes both byte[] keys and byte[] values by content.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LockableMap extends LinkedHashMap {

    /**
     * Shared empty instance. Its constructor sets mutable to true and the static block then clears
     * it, so put, remove or clear on it always throws.
     */
    public static final LockableMap EMPTY = new LockableMap();
    /**
     * Public and writable, so any caller can lock or reopen a map. It is read on every mutating
     * call through checkMutable.
     */
    public boolean mutable;


    static {
        EMPTY.mutable = false;
    }

    /**
     * Copies the entries but leaves mutable at its default of false, so the new map starts locked.
     */
    public LockableMap(Map map) {
        super(map);
    }

    public LockableMap() {
        super();
        this.mutable = true;
    }


    /**
     * An empty map yields a new, already mutable instance. Otherwise the entries are copied
     * through the locked copy constructor and then unlocked. The copy is shallow, so values such
     * as byte[] stay shared with this map.
     */
    public final LockableMap mutableCopy() {
        if (isEmpty()) {
            return new LockableMap();
        }

        LockableMap copy = new LockableMap(this);
        copy.mutable = true;
        return copy;
    }


    @Override public final void clear() {
        checkMutable();
        super.clear();
    }


    /**
     * An empty map returns the shared immutable empty set instead of the backing view.
     */
    @Override public final Set entrySet() {
        if (isEmpty()) {
            Set set = Collections.EMPTY_SET;
            return set;
        }

        return super.entrySet();
    }


    // Byte array values are compared by content.
    @Override public final boolean equals(Object other) {
        boolean result = false;

        // Any Map can compare equal, not only a LockableMap. Non-Map arguments give false.
        if (other instanceof Map) {
            Map otherMap = (Map) other;

            result = (this == otherMap);
            if (!result) {
                // Matching sizes, plus every key of this map present in the other with an equal
                // value, are enough for equality.
                if (size() == otherMap.size()) {
                    result = true;
                    for (Object key : entrySet()) {
                        Map.Entry entry = (Map.Entry) key;
                        if (otherMap.containsKey(entry.getKey())) {
                            Object myValue = entry.getValue();
                            Object otherValue = otherMap.get(entry.getKey());
                            // For example, new byte[]{1,2} and a separate new byte[]{1,2} match
                            // through Arrays.equals. If only this side is a byte[], array equals
                            // is identity, so the pair fails.
                            if (myValue instanceof byte[] && otherValue instanceof byte[]) {
                                result = Arrays.equals((byte[]) myValue, (byte[]) otherValue);
                            }
                            else {
                                result = myValue.equals(otherValue);
                            }
                            if (!result) {
                                break;
                            }
                        }
                        else {
                            result = false;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }


    // Byte arrays are hashed by content, seeded with their length.
    @Override public final int hashCode() {
        int hash = 0;

        for (Object obj : entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            int keyHash;
            Object key = entry.getKey();
            // For example, the key byte[]{1,2} starts at its length 2, then becomes 31*2+1=63,
            // then 31*63+2=1955. An empty array gives 0, which is raised to 1.
            if (key instanceof byte[]) {
                byte[] bytes = (byte[]) key;
                keyHash = bytes.length;
                for (byte b : bytes) {
                    keyHash = 31 * keyHash + b;
                }
                if (keyHash == 0) {
                    keyHash = 1;
                }
            }
            else {
                keyHash = key.hashCode();
            }
            int valueHash;
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                valueHash = bytes.length;
                for (byte b : bytes) {
                    valueHash = 31 * valueHash + b;
                }
                if (valueHash == 0) {
                    valueHash = 1;
                }
            }
            else {
                valueHash = value.hashCode();
            }

            // Adding key XOR value per entry makes the total independent of iteration order. int
            // overflow simply wraps.
            hash += keyHash ^ valueHash;
        }

        return hash;
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }


    // Keys and values may not be null.
    @Override public final Object put(Object keyObj, Object valueObj) {
        // The lock is checked before nulls, so a locked map throws UnsupportedOperationException
        // even for null arguments.
        checkMutable();

        if (keyObj == null) {
            throw new NullPointerException();
        }
        if (valueObj == null) {
            throw new NullPointerException();
        }

        return super.put(keyObj, valueObj);
    }


    @Override public final void putAll(Map from) {
        checkMutable();

        // Every entry is validated before anything is copied, so a null key or value anywhere in
        // from leaves this map unchanged.
        for (Object key : from.keySet()) {
            if (key == null) {
                throw new NullPointerException();
            }
            if (from.get(key) == null) {
                throw new NullPointerException();
            }
        }

        super.putAll(from);
    }


    @Override public final Object remove(Object key) {
        // A locked map throws even when the key is absent.
        checkMutable();
        return super.remove(key);
    }
}
