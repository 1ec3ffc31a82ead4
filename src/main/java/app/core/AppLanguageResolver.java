/*
 * Maps a language tag or Locale to one of the app's supported AppLocale values, falling back to
 * SYSTEM for blank, null or unmatched input. Chinese and Portuguese are split by script or region,
 * and other languages match the first non-placeholder locale with the same normalized language.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class AppLanguageResolver {
    public static AppLocale fromLanguageTag(String str) {
        if (str == null || StringUtils.isBlank(str)) {
            return AppLocale.SYSTEM;
        }
        // Only the first comma-separated entry is used, trimmed and with underscores turned into
        // hyphens, e.g. "pt_PT, en" becomes "pt-PT" and resolves to PORTUGUESE_PT.
        return fromLocale(Locale.forLanguageTag(StringUtils.trim((String) ListUtils.firstElement(StringUtils.split(str, new char[]{','}, 6))).toString().replace('_', '-')));
    }

    public static AppLocale fromLocale(Locale locale) {
        if (locale == null) {
            return AppLocale.SYSTEM;
        }
        String normalizeLanguage = normalizeLanguage(locale.getLanguage());
        if (normalizeLanguage.length() == 0) {
            return AppLocale.SYSTEM;
        }
        if (Intrinsics.areEqual(normalizeLanguage, "zh")) {
            // The Hant script or a country from the traditional-region list selects traditional
            // Chinese, e.g. zh-TW or zh-Hant; plain "zh" resolves to simplified.
            if (!Intrinsics.areEqual(locale.getScript(), "Hant") && !AppLocale.traditionalRegions().contains(locale.getCountry())) {
                return AppLocale.CHINESE_SIMPLIFIED;
            }
            return AppLocale.CHINESE_TRADITIONAL;
        }
        if (Intrinsics.areEqual(normalizeLanguage, "pt")) {
            // No country or "BR" means Brazilian Portuguese, and any other country means European
            // Portuguese.
            if (locale.getCountry().length() > 0 && !Intrinsics.areEqual(locale.getCountry(), "BR")) {
                return AppLocale.PORTUGUESE_PT;
            }
            return AppLocale.PORTUGUESE_BR;
        }
        java.util.List entries = (java.util.List) AppLocale.allLocales();
        entries.getClass();
        java.util.Iterator it = entries.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            AppLocale appLocale = (AppLocale) obj;
            if (appLocale.isPlaceholder()) {
                continue;
            }
            AppLanguageResolver companion = AppLocale.Companion;
            String language = Locale.forLanguageTag(appLocale.languageTag()).getLanguage();
            companion.getClass();
            // Both sides are normalized, so an old and a new code for the same language still
            // match.
            if (normalizeLanguage(language).equals(normalizeLanguage)) {
                break;
            }
        }
        AppLocale appLocale2 = (AppLocale) obj;
        return appLocale2 == null ? AppLocale.SYSTEM : appLocale2;
    }

    public static String normalizeLanguage(String str) {
        String lowerCase = str.toLowerCase(Locale.ROOT);
        // Switching on the hash picks a candidate, and the equals check guards against a different
        // string with the same hash; for example "iw" becomes "he" and "fil" becomes "tl".
        switch (lowerCase.hashCode()) {
            case 3365:
                return lowerCase.equals("in") ? "id" : lowerCase;
            case 3374:
                return lowerCase.equals("iw") ? "he" : lowerCase;
            case 3391:
                return lowerCase.equals("ji") ? "yi" : lowerCase;
            case 101385:
                return lowerCase.equals("fil") ? "tl" : lowerCase;
            default:
                return lowerCase;
        }
    }
}
