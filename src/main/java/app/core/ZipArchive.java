/*
 * A file used as a ring of entries behind a fixed-size header: positions past the end of the
 * file wrap round to just after the header, and reads that cross the end continue there.
 */
package app.core;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ZipArchive {
    public final RandomAccessFile file;
    public final int headerLength;
    public int fileLength;

    public ZipArchive(RandomAccessFile file, int headerLength) throws IOException {
        this.file = file;
        this.headerLength = headerLength;
        this.fileLength = (int) file.length();
    }

    public int wrapPosition(int position) {
        return position < fileLength ? position : headerLength + position - fileLength;
    }

    /** Reads count bytes from position into buffer at offset, wrapping at the end of the file. */
    public void readAt(int position, int offset, int count, byte[] buffer) throws IOException {
        position = wrapPosition(position);
        if (position + count <= fileLength) {
            file.seek(position);
            file.readFully(buffer, offset, count);
        } else {
            int beforeEof = fileLength - position;
            file.seek(position);
            file.readFully(buffer, offset, beforeEof);
            file.seek(headerLength);
            file.readFully(buffer, offset + beforeEof, count - beforeEof);
        }
    }
}
