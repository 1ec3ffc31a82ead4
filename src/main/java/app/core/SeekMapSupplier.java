/*
 * Gives the seek map of a stream.
 */
package app.core;

public interface SeekMapSupplier {
    SeekIndex createSeekMap();
}
