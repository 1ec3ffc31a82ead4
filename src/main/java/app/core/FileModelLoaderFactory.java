/*
 * Builds the loaders that read a File model as data: opener opens the file as the data type it
 * stands for (a stream or a file descriptor).
 */
package app.core;

public final class FileModelLoaderFactory {
    public final Object opener;

    public FileModelLoaderFactory(Object opener) {
        this.opener = opener;
    }
}
