/*
 * The languages the app can be set to, each with its language tag. SYSTEM is the placeholder for
 * "follow the device": it has no tag and no locale of its own. Chinese is told apart by script
 * or region (traditionalRegions are the regions that write it in traditional characters) and
 * Portuguese by region.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public enum AppLocale {
    SYSTEM(""),
    ENGLISH("en"),
    VIETNAMESE("vi"),
    CHINESE_SIMPLIFIED("zh-Hans"),
    CHINESE_TRADITIONAL("zh-Hant"),
    PORTUGUESE_BR("pt-BR"),
    PORTUGUESE_PT("pt-PT"),
    SPANISH("es"),
    FRENCH("fr"),
    GERMAN("de"),
    RUSSIAN("ru"),
    INDONESIAN("id"),
    THAI("th"),
    KOREAN("ko"),
    JAPANESE("ja");

    /** The resolver from tags and locales to these values. */
    public static final AppLanguageResolver Companion = new AppLanguageResolver();

    private static final Set<String> TRADITIONAL_REGIONS =
            Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("TW", "HK", "MO")));

    private final String tag;

    AppLocale(String tag) {
        this.tag = tag;
    }

    public static List<AppLocale> allLocales() {
        return Arrays.asList(values());
    }

    public static Set<String> traditionalRegions() {
        return TRADITIONAL_REGIONS;
    }

    /** True for SYSTEM, which stands for the device's own language. */
    public final boolean isPlaceholder() {
        return this == SYSTEM;
    }

    public final boolean isSystemDefault() {
        return this == SYSTEM;
    }

    public final String languageTag() {
        return this.tag;
    }

    /** The tags to hand LocaleManager: this language's, or none for SYSTEM. */
    public final String toLanguageTags() {
        return this.tag;
    }

    /** This language's locale, or null for SYSTEM. */
    public final Locale toLocale() {
        return this == SYSTEM ? null : Locale.forLanguageTag(this.tag);
    }
}
