package app.core;

import java.io.Closeable;

import app.core.bU;
import app.core.iF;

/**
 * Abstract path-based file system whose subclasses supply moves, sinks, directory creation,
 * deletion, metadata and sources. Static initialization picks NioFileSystem when
 * java.nio.file.Files can be loaded, and FileSystemBase otherwise. exists is derived from
 * metadata, and close does nothing.
 */
public abstract class FileSystem implements Closeable {
    public static final FileSystemBase defaultFileSystem;

    static {
        FileSystemBase fileSystem;
        try {
            // The class is probed by name, so a platform without java.nio.file falls back instead
            // of failing class initialization.
            Class.forName("java.nio.file.Files");
            fileSystem = new NioFileSystem();
        } catch (ClassNotFoundException e) {
            fileSystem = new FileSystemBase();
        }
        defaultFileSystem = fileSystem;
        String separator = FilePath.separator;
        LockObject.parseUrl(System.getProperty("java.io.tmpdir"), false);
        new ClassLoaderResources(ClassLoaderResources.class.getClassLoader());
    }

    public abstract void atomicMove(FilePath source, FilePath target);

    public abstract bU appendingSink(FilePath path);

    @Override
    public final void close() {
    }

    public abstract void createDirectory(FilePath path);

    public abstract void delete(FilePath path);

    public final boolean exists(FilePath path) {
        // Any non-null metadata counts as existing, so subclasses must return null for absent
        // paths.
        return metadata(path) != null;
    }

    public abstract iF metadata(FilePath path);

    public abstract Source2 source(FilePath path);

    public abstract bU sink(FilePath path);
}
