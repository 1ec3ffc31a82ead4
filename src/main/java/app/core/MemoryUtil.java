/*
 * Raw memory access through sun.misc.Unsafe for the protobuf writers and the UTF-8 encoders.
 * Byte reads and writes go through the aligned int word that holds the byte, picking the byte by
 * the platform's byte order, so they work where Unsafe has no byte accessors. The flags say
 * whether array and direct-buffer access can be used at all; callers fall back to plain array
 * code when they are false.
 */
package app.core;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteOrder;
import sun.misc.Unsafe;

public final class MemoryUtil {
    private static final Unsafe UNSAFE = findUnsafe();
    public static final UnsafeAccessor memoryAccessor = UNSAFE != null ? new UnsafeMemoryAccessor(UNSAFE, 0) : null;
    public static final boolean arrayAccessSupported = supportsArrays();
    public static final boolean bufferAccessSupported = supportsBuffers();
    public static final boolean HAS_UNSAFE_ARRAY_OPERATIONS = arrayAccessSupported;
    public static final long BYTE_ARRAY_BASE_OFFSET = arrayAccessSupported ? UNSAFE.arrayBaseOffset(byte[].class) : -1;
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private MemoryUtil() {
    }

    private static Unsafe findUnsafe() {
        try {
            return UnsafeLocator.getUnsafe();
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean supportsArrays() {
        if (UNSAFE == null) {
            return false;
        }
        try {
            Class<?> cls = UNSAFE.getClass();
            cls.getMethod("arrayBaseOffset", Class.class);
            cls.getMethod("arrayIndexScale", Class.class);
            cls.getMethod("getInt", Object.class, long.class);
            cls.getMethod("putInt", Object.class, long.class, int.class);
            cls.getMethod("getLong", Object.class, long.class);
            cls.getMethod("putLong", Object.class, long.class, long.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static boolean supportsBuffers() {
        if (UNSAFE == null) {
            return false;
        }
        try {
            Field address = Buffer.class.getDeclaredField("address");
            if (address.getType() != long.class) {
                return false;
            }
            UNSAFE.getClass().getMethod("getLong", long.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The byte at offset in target, read from its int word with the most significant byte first. */
    public static byte getByteBigEndian(long offset, Object target) {
        int word = memoryAccessor.getInt(offset & ~3L, target);
        return (byte) ((word >>> ((int) (~offset & 3) << 3)) & 255);
    }

    /** The byte at offset in target, read from its int word with the least significant byte first. */
    public static byte getByteLittleEndian(long offset, Object target) {
        int word = memoryAccessor.getInt(offset & ~3L, target);
        return (byte) ((word >>> ((int) (offset & 3) << 3)) & 255);
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        putByteAt(target, offset, value, (int) (~offset & 3) << 3);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        putByteAt(target, offset, value, (int) (offset & 3) << 3);
    }

    private static void putByteAt(Object target, long offset, byte value, int shift) {
        long wordOffset = offset & ~3L;
        int word = memoryAccessor.getInt(wordOffset, target);
        word = (word & ~(255 << shift)) | ((value & 255) << shift);
        memoryAccessor.putInt(wordOffset, target, word);
    }

    /** Writes value at index of the array. */
    public static void putByte(byte[] target, long index, byte value) {
        memoryAccessor.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }
}
