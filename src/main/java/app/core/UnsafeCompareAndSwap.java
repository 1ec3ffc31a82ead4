/*
 * Compare-and-set of a reference field through Unsafe. It retries while the field still holds the
 * expected node and fails once another value is seen.
 */
package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeCompareAndSwap {
    public static boolean compareAndSetReference(Unsafe unsafe, ApiLogTag apiLogTag, long j, WaiterNode obj, WaiterNode obj2) {
        do {
            if (unsafe.compareAndSwapObject(apiLogTag, j, obj, obj2)) {
                return true;
            }
        } while (unsafe.getObject(apiLogTag, j) == obj);
        return false;
    }
}
