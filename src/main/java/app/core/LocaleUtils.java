/*
 * Thin wrappers over the platform LocaleList API: set a TextView's text locales, or parse
 * comma-separated language tags.
 */
package app.core;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class LocaleUtils {
    public static void setLocales(TextView textView, LocaleList localeList) {
        textView.setTextLocales(localeList);
    }

    public static LocaleList parseLocaleList(String str) {
        return LocaleList.forLanguageTags(str);
    }
}
