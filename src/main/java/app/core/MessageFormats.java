/*
 * Text for header errors: a message formatted with the US locale, and whether a header's value
 * must stay out of messages (its name is one of the credential headers).
 */
package app.core;

import java.util.Locale;

public final class MessageFormats {
    private MessageFormats() {}

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** True for the credential headers, whose values an error message leaves out. */
    public static boolean isEmpty(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
