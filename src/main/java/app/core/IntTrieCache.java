/*
 * Sparse int-keyed table built as a trie of small power-of-two arrays, where each level indexes by
 * one slice of the key's bits. On a collision, the older entry is pushed into a child level that
 * uses the next slice. intern stores a value the first time and returns the stored one afterwards,
 * sometimes through a SoftReference; lookup walks the same path without changing anything.
 */
package app.core;

import java.lang.ref.SoftReference;

public final class IntTrieCache {
    public final int bits;
    public final int[] keys;
    public final int mask;
    public final int shift;
    public final Object[] values;

    public IntTrieCache(int bits, int shift) {
        this.bits = bits;
        this.shift = shift;
        // The low four bits of bits size this level and the rest feed the children; e.g. bits 0x84
        // gives 16 slots (mask 15) here and 256 slots in the child.
        int i = 1 << (bits & 15);
        this.mask = i - 1;
        this.keys = new int[i];
        this.values = new Object[i];
    }

    public final Object lookup(int key) {
        // >> binds tighter than &, so this is (key >> shift) & mask; key 0x123 with shift 4 and
        // mask 15 lands in slot 2.
        int index = this.mask & key >> this.shift;
        int currentKey = this.keys[index];
        Object[] values = this.values;
        if (currentKey == key) {
            return values[index];
        }
        // A zero key marks a slot that may hold a child node.
        if (currentKey == 0) {
            IntTrieCache child = (IntTrieCache) values[index];
            if (child != null) {
                return child.lookup(key);
            }
        }
        return null;
    }

    public final Object intern(int key, int addedKey, Object addedValue) {
        int shiftedKey = this.mask & key >> this.shift;
        int currentKey = this.keys[shiftedKey];
        Object[] objArray = this.values;
        if (currentKey == key) {
            Object existing = objArray[shiftedKey];
            if (!(existing instanceof SoftReference)) {
                return existing;
            }
            Object referent = ((SoftReference)existing).get();
            if (referent != null) {
                return referent;
            }
            // A cleared reference is refilled with the new value, always held softly whatever
            // addedKey is.
            objArray[shiftedKey] = (Object)new SoftReference(addedValue);
            return addedValue;
        }
        if (currentKey == 0) {
            IntTrieCache child = (IntTrieCache) objArray[shiftedKey];
            if (child != null) {
                return child.intern(key, addedKey, addedValue);
            }
            this.keys[shiftedKey] = key;
            Object newEntry = addedKey >= 24 ? new SoftReference(addedValue) : addedValue;
            objArray[shiftedKey] = newEntry;
            return addedValue;
        }
        // Collision: move the existing entry into a child node keyed by the next bits.
        IntTrieCache replacement = new IntTrieCache(this.bits >> 4, this.shift + (this.bits & 15));
        int newKeyIndex = currentKey >> replacement.shift & replacement.mask;
        replacement.keys[newKeyIndex] = currentKey;
        replacement.values[newKeyIndex] = objArray[shiftedKey];
        // Zeroing the key turns the slot into a child link, the form that both lookup and intern
        // follow.
        this.keys[shiftedKey] = 0;
        objArray[shiftedKey] = (Object)replacement;
        return replacement.intern(key, addedKey, addedValue);
    }
}
