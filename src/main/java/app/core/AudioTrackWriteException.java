/*
 * Checked exception carrying an AudioTrack write's error code, the audio Format in use and whether
 * the write was blocking; the message is built from the code.
 */
package app.core;

public final class AudioTrackWriteException extends Exception {
   public final boolean blocking;
   public final int code;
   public final TrackFormat audioFormat;

   public AudioTrackWriteException(int code, TrackFormat audioFormat, boolean blocking) {
      super(StringFormatter.format(code, "AudioTrack write failed: "));
      this.blocking = blocking;
      this.code = code;
      this.audioFormat = audioFormat;
   }
}
