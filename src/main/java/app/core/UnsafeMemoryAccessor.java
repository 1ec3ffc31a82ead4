/*
 * Implements the superclass's typed accessors on top of the Unsafe held by UnsafeAccessor. Boolean
 * and byte access goes to MemoryUtil, which picks the big-endian or little-endian helper from
 * MemoryUtil.IS_BIG_ENDIAN. Float and double values are reinterpreted through the int and long
 * accessors. The readers take (offset, target) and the writers here take (target, offset), while
 * UnsafeAccessor.putInt takes (offset, target), so argument order needs care.
 */
package app.core;

import sun.misc.Unsafe;

/**
 * Memory accessor backed by {@link Unsafe}. Byte-sized access is routed through
 * {@link MemoryUtil} according to its byte order flag; float and double values are
 * stored through their int and long bit patterns.
 */
public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    /**
     * Set at construction; every override checks whether it equals 1 before choosing an access
     * path.
     */
    public final int variant;

    public UnsafeMemoryAccessor(final Unsafe as, int variant) {
        super(as);
        this.variant = variant;
    }

    /*
     * Implement the abstract superclass methods.
     */
    @Override
    public boolean getBoolean(final long offset, final Object target) {
        // A boolean is read as one byte and any nonzero byte counts as true, so a stored 2 or -1
        // also reads as true.
        return variant == 1
                ? (MemoryUtil.IS_BIG_ENDIAN ? MemoryUtil.getByteBigEndian(offset, target) != 0 : MemoryUtil.getByteLittleEndian(offset, target) != 0)
                : (MemoryUtil.IS_BIG_ENDIAN ? MemoryUtil.getByteBigEndian(offset, target) != 0 : MemoryUtil.getByteLittleEndian(offset, target) != 0);
    }

    @Override
    public byte getByte(final long offset, final Object target) {
        return variant == 1
                ? (MemoryUtil.IS_BIG_ENDIAN ? MemoryUtil.getByteBigEndian(offset, target) : MemoryUtil.getByteLittleEndian(offset, target))
                : (MemoryUtil.IS_BIG_ENDIAN ? MemoryUtil.getByteBigEndian(offset, target) : MemoryUtil.getByteLittleEndian(offset, target));
    }

    @Override
    public float getFloat(final long offset, final Object target) {
        // Reinterprets the four bytes returned by getInt as a float without numeric conversion;
        // for example, the int 0x3F800000 reads as 1.0f.
        return variant == 1
                ? Float.intBitsToFloat(getInt(offset, target))
                : Float.intBitsToFloat(getInt(offset, target));
    }

    @Override
    public double getDouble(final long offset, final Object target) {
        // Reads eight bytes through getLong and reinterprets them as a double, the reverse of
        // putDouble.
        return variant == 1
                ? Double.longBitsToDouble(getLong(offset, target))
                : Double.longBitsToDouble(getLong(offset, target));
    }

    @Override
    public boolean isFallbackOnly() {
        return false;
    }

    @Override
    public void putBoolean(final Object target, final long offset, final boolean value) {
        // Booleans are written as exactly 1 or 0, which matches the nonzero test used when reading
        // them back.
        if (variant == 1) {
            if (MemoryUtil.IS_BIG_ENDIAN) {
                MemoryUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
            } else {
                MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
            }
        } else {
            if (MemoryUtil.IS_BIG_ENDIAN) {
                MemoryUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
            } else {
                MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
            }
        }
    }

    @Override
    public void putByte(final Object target, final long offset, final byte value) {
        if (variant == 1) {
            if (MemoryUtil.IS_BIG_ENDIAN) {
                MemoryUtil.putByteBigEndian(target, offset, value);
            } else {
                MemoryUtil.putByteLittleEndian(target, offset, value);
            }
        } else {
            if (MemoryUtil.IS_BIG_ENDIAN) {
                MemoryUtil.putByteBigEndian(target, offset, value);
            } else {
                MemoryUtil.putByteLittleEndian(target, offset, value);
            }
        }
    }

    @Override
    public void putFloat(final Object target, final long offset, final float value) {
        if (variant == 1) {
            // Float.floatToIntBits maps every NaN to one canonical bit pattern, so a NaN with a
            // custom payload is not stored bit for bit.
            putInt(offset, target, Float.floatToIntBits(value));
        } else {
            putInt(offset, target, Float.floatToIntBits(value));
        }
    }

    @Override
    public void putDouble(final Object target, final long offset, final double value) {
        if (variant == 1) {
            // Like putFloat, this stores the IEEE 754 bit pattern; Double.doubleToLongBits also
            // collapses all NaNs to one canonical value.
            putLong(target, offset, Double.doubleToLongBits(value));
        } else {
            putLong(target, offset, Double.doubleToLongBits(value));
        }
    }
}
