/*
 * Accepts writes and drops every byte. The array forms still reject a null array, and the offset
 * form also checks its range before doing nothing.
 */
package app.core;

import java.io.OutputStream;

// Output stream that discards everything written to it.
public final class NullOutputStream extends OutputStream {

    @Override
    public final void write(int i) {
    }

    @Override
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        // The range runs from offset i to end i + i2 and is checked against the array length.
        LauncherUtils2.checkRangeIndexes(i, i + i2, bArr.length);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
