/*
 * OutputStream wrapper that forwards every call to out and keeps a running byte count in a
 * ByteTracker. Each successful write adds its length to bytesWritten and records the new total.
 * Any IOException is first reported through StringFormat.fail with the clock and tracker, then
 * rethrown. close records the final count and the close time before closing out.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
  public final Clock clock;
  public final OutputStream out;

  /**
   * Starts at -1, and close only records the count once it has moved off that start value.
   */
  public long bytesWritten = -1L;

  public final ByteTracker tracker;

  public CountingOutputStream(OutputStream out, ByteTracker tracker, Clock clock) {
    super();
    this.out = out;
    this.tracker = tracker;
    this.clock = clock;
  }

  @Override
  public void write(int b) throws IOException {
    ByteTracker tracker = this.tracker;

    try {
      this.out.write(b);
      this.bytesWritten = this.bytesWritten + 1;
      tracker.record(this.bytesWritten);
    }
    catch (IOException e) {
      StringFormat.fail(this.clock, tracker, tracker);
      throw e;
    }
  }

  @Override
  public void write(byte[] b) throws IOException {
    ByteTracker tracker = this.tracker;

    try {
      this.out.write(b);
      // Counts the whole array length, matching the single out.write(b) call above.
      this.bytesWritten = this.bytesWritten + (long) b.length;
      tracker.record(this.bytesWritten);
    }
    catch (IOException e) {
      StringFormat.fail(this.clock, tracker, tracker);
      throw e;
    }
  }

  @Override
  public void write(byte[] b, int off, int length) throws IOException {
    ByteTracker tracker = this.tracker;

    try {
      this.out.write(b, off, length);
      this.bytesWritten = this.bytesWritten + (long) length;
      tracker.record(this.bytesWritten);
    }
    catch (IOException e) {
      StringFormat.fail(this.clock, tracker, tracker);
      throw e;
    }
  }

  @Override
  public void close() throws IOException {
    long written = this.bytesWritten;
    ByteTracker tracker = this.tracker;

    // Skips recording when the counter is still at its start value.
    if (written != -1L) {
      tracker.record(written);
    }

    Clock clock = this.clock;
    long currTime = clock.now();
    MessageBuilder wrapper = tracker.wrapper;
    wrapper.ensureMutable();
    // The size and time are recorded before out.close, so they are logged even if the close itself
    // fails.
    ResponseSizer.recordSize((ResponseSizer) wrapper.message, currTime);

    try {
      this.out.close();
    }
    catch (IOException e) {
      StringFormat.fail(clock, tracker, tracker);
      throw e;
    }
  }

  @Override
  public void flush() throws IOException {
    try {
      this.out.flush();
    }
    catch (IOException e) {
      ByteTracker tracker = this.tracker;
      StringFormat.fail(this.clock, tracker, tracker);
      throw e;
    }
  }
}
