/*
 * Holds the Gservices content URI and case-insensitive patterns that match common true and false
 * strings.
 */
package app.core;

import android.net.Uri;

import java.util.regex.Pattern;

public abstract class GservicesConfig {
    public static final Uri GSERVICES_URI = Uri.parse("content://com.google.android.gsf.gservices");

    static {
        Uri.parse("content://com.google.android.gsf.gservices/prefix");
    }

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, and the anchors make each match span the whole input.
     */
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", 2);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", 2);
}
