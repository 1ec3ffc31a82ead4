/*
 * Checked exception whose message is a prefix, a space and the format, with "Unhandled input
 * format:" as the default prefix.
 */
package app.core;

public final class UnsupportedFormatException extends Exception {
   public UnsupportedFormatException(InputFormat format) {
      this("Unhandled input format:", format);
   }

   public UnsupportedFormatException(String prefix, InputFormat format) {
      super((new StringBuilder(prefix)).append(" ").append(format).toString());
   }
}
