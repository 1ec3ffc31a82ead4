/*
 * Sink contract for a media track: set its format, take payload from a reader or buffer, then
 * commit each sample with its time, flags, size and offset.
 */
package app.core;

public interface StreamListener {
  void setHeader(TrackFormat format);
  int read(TransferCallbacks dataSource, int length, boolean allowEndOfStream);
  void write(WavChunkBuffer wavChunkBuffer, int offset, int length);
  void sendSample(long presentationTimeUs, int flags, int size, int offset, ByteArrayKey cryptoData);

}
