/*
 * Where a BufferSink hands the buffers it has filled.
 */
package app.core;

public interface OutputTarget {
}
