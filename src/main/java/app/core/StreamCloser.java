/*
 * Small helpers of the JSON adapters and the web links: a decimal parsed from JSON text, and a
 * link tagged with where it was opened from (utm_source and utm_medium).
 */
package app.core;

import android.net.Uri;

import java.math.BigDecimal;

public final class StreamCloser {
    public static final StreamCloser instance = new StreamCloser();

    private StreamCloser() {}

    /** Rejects very long numbers before parsing, as their parse time grows with their length. */
    public static BigDecimal parseBigDecimal(String text) throws NumberFormatException {
        if (text.length() >= 10000) {
            throw new NumberFormatException("Number string too large: " + text.substring(0, 30) + "...");
        }
        BigDecimal value = new BigDecimal(text);
        if (Math.abs((long) value.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: " + text);
        }
        return value;
    }

    public static String appendParams(String url, String source, String medium) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("utm_source", source)
                .appendQueryParameter("utm_medium", medium)
                .build()
                .toString();
    }
}
