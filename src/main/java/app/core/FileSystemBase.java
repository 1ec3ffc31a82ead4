/*
 * The platform's own file system through java.io.File: the fallback when java.nio.file is missing.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSystemBase extends FileSystem {

    /**
     * The path string is wrapped as it stands, with no check that anything exists there; every
     * other method here reaches the disk through this.
     */
    public static File toFile(FilePath path) {
        return new File(path.path);
    }

    @Override
    public void atomicMove(FilePath source, FilePath target) {
        // File.renameTo reports failure only by returning false, so that result is turned into an
        // exception naming both paths.
        if (!toFile(source).renameTo(toFile(target))) {
            throw new IllegalStateException("failed to move " + source + " to " + target);
        }
    }

    @Override
    public bU appendingSink(FilePath path) {
        return openSink(path, true);
    }

    @Override
    public void createDirectory(FilePath path) {
        // mkdir also returns false when the directory already exists, so metadata decides: an
        // existing directory counts as success, while a file at the path or no entry at all
        // throws.
        if (!toFile(path).mkdir()) {
            iF metadata = metadata(path);
            if (metadata == null || !metadata.isDirectory) {
                throw new IllegalStateException("failed to create directory: " + path);
            }
        }
    }

    @Override
    public void delete(FilePath path) {
        File file = toFile(path);
        // delete returns false for a path that is already gone, so the exists check makes deleting
        // a missing path a quiet no-op.
        if (!file.delete() && file.exists()) {
            throw new IllegalStateException("failed to delete " + path);
        }
    }

    @Override
    public iF metadata(FilePath path) {
        File file = toFile(path);
        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        long lastModified = file.lastModified();
        long size = file.length();
        // A path that is neither a file nor a directory, and has neither size nor time, is absent.
        if (!isFile && !isDirectory && lastModified == 0L && size == 0L && !file.exists()) {
            return null;
        }
        // Size is reported only for regular files, and a modification time of 0 is read as unknown
        // and given as null.
        return new iF(isFile, isDirectory, isFile ? Long.valueOf(size) : null, lastModified != 0L ? Long.valueOf(lastModified) : null);
    }

    @Override
    public Source2 source(FilePath path) {
        final InputStream in;
        try {
            in = new FileInputStream(toFile(path));
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return new Source2() {
            // Each source owns its own buffer, so one read call moves at most 8192 bytes: a
            // request for 20000 bytes copies up to 8192 and returns the count actually read.
            private final byte[] chunk = new byte[8192];

            @Override
            public long read(long byteCount, Buffer2 sink) throws IOException {
                int read = in.read(chunk, 0, (int) Math.min(byteCount, chunk.length));
                // A result of -1 from the stream means end of file and is passed on unchanged.
                if (read == -1) {
                    return -1L;
                }
                sink.write(chunk, 0, read);
                return read;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }

    @Override
    public bU sink(FilePath path) {
        return openSink(path, false);
    }

    private static bU openSink(FilePath path, boolean append) {
        final OutputStream out;
        try {
            // Append mode keeps existing content and writes after it, while the plain sink
            // truncates. A missing parent directory surfaces here as an unchecked exception.
            out = new FileOutputStream(toFile(path), append);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return new bU() {
            private final byte[] chunk = new byte[8192];

            @Override
            public void write(Buffer2 source, long byteCount) throws IOException {
                long left = byteCount;
                // Bytes are copied in chunks of up to 8192: a write of 10000 bytes takes one chunk
                // of 8192 and then one of 1808.
                while (left > 0L) {
                    int read = source.read(chunk, 0, (int) Math.min(left, chunk.length));
                    // A source that ends before byteCount bytes are taken raises an error instead
                    // of leaving a short write unreported.
                    if (read <= 0) {
                        throw new IOException("source ran out with " + left + " bytes left");
                    }
                    out.write(chunk, 0, read);
                    left -= read;
                }
            }

            @Override
            public void flush() throws IOException {
                out.flush();
            }

            @Override
            public void close() throws IOException {
                out.close();
            }
        };
    }

    @Override
    public String toString() {
        return "JvmSystemFileSystem";
    }
}
