/*
 * The platform's file system where java.nio.file is there: moves are atomic, and metadata comes
 * from the file's basic attributes.
 */
package app.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Implements FileSystemBase's move and metadata calls with java.nio.file: atomicMove wraps any
 * IOException in IllegalStateException, and metadata returns null when the attributes cannot be
 * read.
 */
public final class NioFileSystem extends FileSystemBase {

    @Override
    public void atomicMove(FilePath source, FilePath target) {
        try {
            // ATOMIC_MOVE makes the move fail rather than fall back to copy and delete, and
            // REPLACE_EXISTING lets it overwrite an existing target.
            Files.move(Paths.get(source.path), Paths.get(target.path), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("failed to move " + source + " to " + target, e);
        }
    }

    @Override
    public iF metadata(FilePath path) {
        BasicFileAttributes attributes;
        try {
            // NOFOLLOW_LINKS reads a symbolic link's own attributes, not those of its target.
            attributes = Files.readAttributes(Paths.get(path.path), BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
        } catch (NoSuchFileException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
        long modified = attributes.lastModifiedTime().toMillis();
        // Size is given only for regular files, so a directory gets null, and a modification time
        // of 0 becomes null.
        return new iF(attributes.isRegularFile(), attributes.isDirectory(),
                attributes.isRegularFile() ? Long.valueOf(attributes.size()) : null,
                modified != 0L ? Long.valueOf(modified) : null);
    }

    @Override
    public String toString() {
        return "NioSystemFileSystem";
    }
}
