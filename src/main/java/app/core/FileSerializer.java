/*
 * Reads an object of getType() from a file and writes one to a destination each implementation
 * chooses.
 */
package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSerializer {
    Class getType();

    Object read(File file) throws FileNotFoundException;

    void write(Object value) throws IOException;
}
