/*
 * An input buffer as a decoder hands it out from dequeueInputBuffer and takes it back through
 * queueInputBuffer.
 */
package app.core;

public interface InputHandle {
}
