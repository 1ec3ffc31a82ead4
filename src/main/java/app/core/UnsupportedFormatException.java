/*
 * Checked exception whose message is a prefix, a space and the format, with "Unhandled input
 * format:" as the default prefix.
 */
package app.core;

import androidx.media3.common.audio.AudioProcessor;

public final class UnsupportedFormatException extends Exception {
   public UnsupportedFormatException(AudioProcessor.AudioFormat format) {
      this("Unhandled input format:", format);
   }

   public UnsupportedFormatException(String prefix, AudioProcessor.AudioFormat format) {
      super((new StringBuilder(prefix)).append(" ").append(format).toString());
   }
}
