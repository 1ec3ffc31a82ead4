/*
 * Formats messages as "tag : text" and logs them through android.util.Log under the fixed
 * "PlayCore" tag, checking isLoggable for each level first; the instance tag only prefixes the
 * text. The same tag string also serves as the separator in appendJoined and as the sequence that
 * filter looks for. logLevel selects constructor and toString variants rather than filtering
 * output.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

/** PlayCore log helper; also joins parts with a separator and matches an excluded emoji sequence. */
public final class PlayCoreLogger implements EmojiMatchCallback {
  public final int logLevel;
  public final String tag;

  public PlayCoreLogger(int logLevel, String tag, boolean outputToLogcat) {
    this.logLevel = logLevel;
    this.tag = tag;
  }

  /**
   * Level 7 prefixes the tag with the process's UID and PID, as in "UID: [10123]  PID: [4567] "
   * followed by the tag; any other level requires a non-null tag and keeps it as given.
   */
  public PlayCoreLogger(String tag, int logLevel) {
    this.logLevel = logLevel;
    switch (logLevel) {
      case 7:
        this.tag =
            ("UID: ["
                + android.os.Process.myUid()
                + "]  PID: ["
                + android.os.Process.myPid()
                + "] ")
                .concat(tag);
        break;

      default:
        Objects.requireNonNull(tag);
        this.tag = tag;
        break;
    }
  }

  public void debug(String text, Object... format) {
    if (!Log.isLoggable("PlayCore", Log.DEBUG)) {
      return;
    }
    Log.d("PlayCore", formatMessage(tag, text, format));
  }

  public void info(String text, Object... format) {
    if (!Log.isLoggable("PlayCore", Log.INFO)) {
      return;
    }
    Log.i("PlayCore", formatMessage(tag, text, format));
  }

  public void error(String text, Object... format) {
    if (!Log.isLoggable("PlayCore", Log.ERROR)) {
      return;
    }
    Log.e("PlayCore", formatMessage(tag, text, format));
  }

  @Override
  public Object getResult() {
    return this;
  }

  public void appendJoined(StringBuilder sb, Iterator parts) {
    try {
      if (parts.hasNext()) {
        Object part = parts.next();
        Objects.requireNonNull(part);
        ((Appendable) sb).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
        // The tag goes between parts but not before the first or after the last: parts a, b, c
        // with tag ", " give "a, b, c". A null part throws NullPointerException.
        while (parts.hasNext()) {
          ((Appendable) sb).append((CharSequence) tag);
          part = parts.next();
          Objects.requireNonNull(part);
          ((Appendable) sb).append(part instanceof CharSequence ? (CharSequence) part : part.toString());
        }
      }
    } catch (IOException exc) {
      // StringBuilder's append does not throw IOException, so reaching this line means an
      // invariant is broken.
      throw new AssertionError(exc);
    }
  }

  public void logError(RemoteException e, String message, Object... args) {
    if (!Log.isLoggable("PlayCore", Log.ERROR)) {
      return;
    }
    String remoteExceptionMessage = formatMessage(tag, message, args);
    Log.e("PlayCore", remoteExceptionMessage, e);
  }

  public static String formatMessage(String tag, String text, Object... args) {
    if (args.length > 0) {
      try {
        // Formatting happens only when args are given, so a text containing % on its own passes
        // through untouched. On a bad pattern, such as "%d" with the string "x", the raw text is
        // kept and the args are appended, giving "%d [x]".
        text = String.format(Locale.US, text, args);
      } catch (IllegalFormatException exception) {
        Log.e("PlayCore", "Unable to format " + text, exception);
        text = Bits.concat4(text, " [", TextUtils.join(", ", args), "]");
      }
    }
    return StringFormatter.concat3(tag, " : ", text);
  }

  @Override
  public boolean filter(CharSequence source, int start, int end, EmojiGlyphInfo dest) {
    if (TextUtils.equals(source.subSequence(start, end), tag)) {
      // Keeps the two lowest bits of flags, clears the rest and sets the 4 bit, then returns
      // false; for example, flags 11 (0b1011) becomes 7.
      dest.flags = (dest.flags & 3) | 4;
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    switch (logLevel) {
      case 6:
        return "<" + tag + ">";
      default:
        return super.toString();
    }
  }
}
