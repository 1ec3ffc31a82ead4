/*
 * Maps int keys to values with two parallel arrays kept in ascending key order and searched by
 * binary search over the first size slots. Slots holding AppUtils.DELETED are treated as empty by
 * get and reused by put. The garbage flag makes the index-based accessors and full-array inserts
 * call AppUtils2.compactEntries first.
 */
package app.core

public class IntSparseArray(initialCapacity: Int) : Cloneable {

    @JvmField
    public var keys: IntArray
    @JvmField
    public var values: Array<Any?>
    @JvmField
    public var size: Int = 0
    /**
     * When true, valueAt, size(), keyAt and inserts into full arrays call AppUtils2.compactEntries
     * before touching the arrays; get skips this and filters DELETED itself.
     */
    @JvmField
    public var garbage: Boolean = false

    init {
        // The requested capacity is not used; the arrays start at the size for ten entries.
        var byteSize = 40
        for (shift in 4 until 32) {
            val candidate = (1 shl shift) - 12
            if (40 <= candidate) {
                byteSize = candidate
                break
            }
        }
        // The loop stops at shift 6, where 64 - 12 = 52 is the first candidate of at least 40, so
        // both arrays get 52 / 4 = 13 slots.
        val arraySize = byteSize / 4
        keys = IntArray(arraySize)
        values = arrayOfNulls(arraySize)
    }

    public operator fun get(key: Int): Any? {
        val i = keys.binarySearch(key, 0, size)
        // A missing key, a DELETED marker and a stored null all return null, so callers can't tell
        // them apart.
        return if (i < 0 || values[i] === AppUtils.DELETED) null else values[i]
    }

    public fun valueAt(index: Int): Any? {
        if (garbage) {
            AppUtils2.compactEntries(this);
        }
        return values[index]
    }

    public fun size(): Int {
        if (garbage) {
            AppUtils2.compactEntries(this);
        }
        return size
    }

    /**
     * The arrays are copied so writes to the clone don't reach the original, but copyOf copies
     * references, so the stored objects stay shared.
     */
    public override fun clone(): IntSparseArray = (super.clone() as IntSparseArray).apply {
        keys = this@IntSparseArray.keys.copyOf()
        values = this@IntSparseArray.values.copyOf()
    }

    public fun append(key: Int, value: Any?) {
        // Only a key larger than the last one can go at the end; any other key goes through put to
        // keep the order.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value)
            return
        }
        if (garbage && size >= keys.size) {
            AppUtils2.compactEntries(this);
        }
        val n = size
        if (n >= keys.size) {
            // Grow to the smallest allocation of (1 shl n) - 12 bytes that fits one more entry.
            var byteSize = (n + 1) * 4
            for (shift in 4 until 32) {
                val candidate = (1 shl shift) - 12
                if (byteSize <= candidate) {
                    byteSize = candidate
                    break
                }
            }
            val newSize = byteSize / 4
            keys = keys.copyOf(newSize)
            values = values.copyOf(newSize)
        }
        keys[n] = key
        values[n] = value
        size = n + 1
    }

    public fun put(key: Int, value: Any?) {
        var i = keys.binarySearch(key, 0, size)
        if (i >= 0) {
            values[i] = value
        } else {
            // Example: for keys 2, 5, 9 and key 7 the search returns -3, whose inv() is insertion
            // point 2.
            i = i.inv()
            if (i < size && values[i] === AppUtils.DELETED) {
                keys[i] = key
                values[i] = value
                return
            }
            if (garbage && size >= keys.size) {
                AppUtils2.compactEntries(this);
                // The insertion point is searched again because it was computed before
                // compactEntries ran.
                i = keys.binarySearch(key, 0, size).inv()
            }
            if (size >= keys.size) {
                // Grow to the smallest allocation of (1 shl n) - 12 bytes that fits one more entry.
                var byteSize = (size + 1) * 4
                for (shift in 4 until 32) {
                    val candidate = (1 shl shift) - 12
                    if (byteSize <= candidate) {
                        byteSize = candidate
                        break
                    }
                }
                val newSize = byteSize / 4
                keys = keys.copyOf(newSize)
                values = values.copyOf(newSize)
            }
            if (size - i != 0) {
                keys.copyInto(keys, i + 1, i, size)
                values.copyInto(values, i + 1, i, size)
            }
            keys[i] = key
            values[i] = value
            size++
        }
    }

    public fun keyAt(index: Int): Int {
        if (garbage) {
            AppUtils2.compactEntries(this);
        }
        return keys[index]
    }

    public override fun toString(): String {
        // size() runs any pending compaction, so the loop can then read the size field directly.
        if (size() <= 0) {
            return "{}"
        }
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        val n = size
        var i = 0
        while (i < n) {
            if (i > 0) {
                buffer.append(", ")
            }
            buffer.append(keyAt(i))
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
            i++
        }
        buffer.append('}')
        return buffer.toString()
    }

}
