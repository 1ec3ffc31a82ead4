/*
 * The locale the device runs in.
 */
package common;

import java.util.Locale;

public final class LocaleInfo {
    private LocaleInfo() {
    }

    public static Locale current() {
        return Locale.getDefault();
    }
}
