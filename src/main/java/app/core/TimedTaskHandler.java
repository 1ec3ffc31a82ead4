/*
 * Takes the payload bytes that belong to one presentation time, such as caption data found in a
 * video stream.
 */
package app.core;

public interface TimedTaskHandler {
    void schedule(long timeUs, WavChunkBuffer buffer);
}
