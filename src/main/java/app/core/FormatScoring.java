/*
 * How well a track's language matches a wanted language, for the track selection: 4 for the same
 * tag, 3 when one tag extends the other, 2 for the same main language, 1 for an undetermined track
 * language when that is allowed, 0 otherwise. Empty and "und" tags are undetermined.
 */
package app.core;

import android.text.TextUtils;

public final class FormatScoring {
    /** The order of format values such as bitrates and sizes: unset (-1) first, then ascending. */
    public static final ReversibleComparator FORMAT_ORDERING = Orderings.ASCENDING;

    private FormatScoring() {
    }

    /** The tag itself, or null when it is empty or "und". */
    public static String normalize(String language) {
        return TextUtils.isEmpty(language) || "und".equals(language) ? null : language;
    }

    public static int matchScore(TrackFormat format, String language, boolean allowUndetermined) {
        if (!TextUtils.isEmpty(language) && language.equals(format.language)) {
            return 4;
        }
        String wanted = normalize(language);
        String own = normalize(format.language);
        if (own == null || wanted == null) {
            return allowUndetermined && own == null ? 1 : 0;
        }
        if (own.startsWith(wanted) || wanted.startsWith(own)) {
            return 3;
        }
        return mainLanguage(own).equals(mainLanguage(wanted)) ? 2 : 0;
    }

    private static String mainLanguage(String tag) {
        int dash = tag.indexOf('-');
        return dash < 0 ? tag : tag.substring(0, dash);
    }
}
