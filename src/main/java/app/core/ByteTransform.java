/*
 * Maps a byte array and two integer arguments to a byte array.
 */
package app.core;

public interface ByteTransform {
    byte[] transform(byte[] bytes, int value, int value2);
}
