/*
 * Puts a char[], int[] or byte[] behind one int-indexed accessor, with kind choosing the cast: 0
 * for char, 1 for int, and any other value for byte.
 */
package app.core;

public final class ArrayAccessor extends AndroidUtils {

    public final int kind;
    public final Object array;
    public ArrayAccessor(int i, Object obj) {
        this.kind = i;
        this.array = obj;
    }

    @Override
    public final int resolveIndex(int hashMaskIn) {
        switch (this.kind) {
            case 0:
                return ((char[]) this.array)[hashMaskIn]; // char[]
            case 1:
                return ((int[]) this.array)[hashMaskIn];
            default:
                // The mask reads bytes as unsigned 0..255, so (byte) -1 yields 255 rather than -1.
                return ((byte[]) this.array)[hashMaskIn] & 255; // byte[]
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((char[]) this.array).length; // char[]
            case 1:
                return ((int[]) this.array).length;
            default:
                return ((byte[]) this.array).length; // byte[]
        }
    }
}
