/*
 * A decoder driven by the playback position: inputs are dequeued, filled and queued, outputs are
 * taken once onTick has moved past their time, and setStreamOffset marks where the stream starts.
 */
package app.core;

public interface TimestampReceiver {
    void flush();

    void start();

    void onTick(long positionUs);

    void setStreamOffset(long offsetUs);

    void queueInputBuffer(InputHandle handle);

    Object getBuffer();

    Object dequeueInputBuffer();
}
