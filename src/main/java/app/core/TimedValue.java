/*
 * A sample of metadata waiting to be decoded: its bytes, from position 0 of an array-backed
 * buffer.
 */
package app.core;

import java.nio.ByteBuffer;

public class TimedValue {
    public ByteBuffer buffer;
}
