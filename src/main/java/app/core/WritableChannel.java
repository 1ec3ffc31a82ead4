/*
 * Interface combining StreamSink with WritableByteChannel, adding no methods of its own.
 */
package app.core;

import java.nio.channels.WritableByteChannel;

public interface WritableChannel extends StreamSink, WritableByteChannel {
}
