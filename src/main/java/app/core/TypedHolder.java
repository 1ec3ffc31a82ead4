/*
 * The assistant's texts in one language: a Context configured for a locale (DataHolder's
 * localizedContext) and that Locale. Replies read their strings through primary or
 * getStringFormatted, and formatDuration writes a count of seconds as words of that language,
 * e.g. "1 hour, 30 minutes". The leading int is the form the callers build it with; only 2 is
 * passed.
 */
package app.core;

import android.content.Context;
import android.icu.util.Measure;
import android.icu.text.MeasureFormat;
import android.icu.util.MeasureUnit;

import java.util.ArrayList;
import java.util.Locale;

public final class TypedHolder {
    public final Context primary;
    public final Locale locale;

    public TypedHolder(int kind, Context primary, Locale locale) {
        this.primary = primary;
        this.locale = locale;
    }

    public final String getStringFormatted(int resId, Object... args) {
        return primary.getString(resId, args);
    }

    /** Whole hours, minutes and seconds, leaving out the zero parts; 0 reads as 0 seconds. */
    public final String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        ArrayList<Measure> parts = new ArrayList<>();
        if (hours > 0) {
            parts.add(new Measure(hours, MeasureUnit.HOUR));
        }
        if (minutes > 0) {
            parts.add(new Measure(minutes, MeasureUnit.MINUTE));
        }
        if (rest > 0 || parts.isEmpty()) {
            parts.add(new Measure(rest, MeasureUnit.SECOND));
        }
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE)
                .formatMeasures(parts.toArray(new Measure[0]));
    }
}
