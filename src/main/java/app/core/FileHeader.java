/*
 * Fixed 24-byte header of two ints and two longs, read from and written to a file in big-endian
 * DataInput/DataOutput form in the order version, flags, createdAt, modifiedAt. read and write
 * must keep the same field order, so changing one means changing the other. Equality and hashing
 * cover all four fields.
 */
package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int version;
    public final int flags;
    public final long createdAt;
    public final long modifiedAt;

    public FileHeader(int version, int flags, long createdAt, long modifiedAt) {
        this.version = version;
        this.flags = flags;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
    }

    public static FileHeader read(File source) throws IOException {
        try (DataInputStream reader = new DataInputStream(new FileInputStream(source))) {
            // Arguments are evaluated left to right, matching the write order; a file shorter than
            // 24 bytes throws EOFException, and try-with-resources still closes the stream.
            return new FileHeader(reader.readInt(), reader.readInt(), reader.readLong(), reader.readLong());
        }
    }

    public final void write(File destination) throws IOException {
        // Removes any existing file first and ignores whether the delete worked.
        destination.delete();
        try (DataOutputStream writer = new DataOutputStream(new FileOutputStream(destination))) {
            writer.writeInt(version);
            writer.writeInt(flags);
            writer.writeLong(createdAt);
            writer.writeLong(modifiedAt);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileHeader)) {
            return false;
        }
        FileHeader other = (FileHeader) obj;
        return this.flags == other.flags && this.createdAt == other.createdAt && this.version == other.version && this.modifiedAt == other.modifiedAt;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers get equal hashes.
        return Objects.hash(Integer.valueOf(this.flags), Long.valueOf(this.createdAt), Integer.valueOf(this.version), Long.valueOf(this.modifiedAt));
    }
}
