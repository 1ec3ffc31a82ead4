/*
 * An InputStream over one entry of a ZipArchive. It reads from a file position that is wrapped
 * through archive.wrapPosition and stops after the entry's size in bytes. position and remaining
 * always advance together.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class ZipEntryStream extends InputStream {
    public final ZipArchive archive;
    public int position;
    public int remaining;

    public ZipEntryStream(ZipArchive zipArchive, EntryInfo entryInfo) {
        this.archive = zipArchive;
        // Reading starts 4 bytes past the entry offset, then wraps. For example, offset 100 starts
        // at wrapPosition(104).
        this.position = zipArchive.wrapPosition(entryInfo.offset + 4);
        this.remaining = entryInfo.size;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        ZipArchive zipArchive = this.archive;
        // The archive's file is seeked before every single byte, because this stream tracks its
        // own position separately from the file pointer.
        zipArchive.file.seek(this.position);
        int read = zipArchive.file.read();
        this.position = zipArchive.wrapPosition(this.position + 1);
        this.remaining--;
        return read;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (bArr == null) {
            throw new NullPointerException("buffer");
        }
        // The OR is negative if either offset or length is negative, so this one check rejects
        // both, as well as a length that runs past the array end.
        if ((i | i2) < 0 || i2 > bArr.length - i) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int i3 = this.remaining;
        if (i3 <= 0) {
            return -1;
        }
        // The request is clamped to what remains. For example, with 10 bytes left a 64-byte
        // request returns 10 and the next call returns -1. A zero-length request returns 0.
        if (i2 > i3) {
            i2 = i3;
        }
        this.archive.readAt(this.position, i, i2, bArr);
        this.position = this.archive.wrapPosition(this.position + i2);
        this.remaining -= i2;
        return i2;
    }
}
