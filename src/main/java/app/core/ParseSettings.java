/*
 * The markup parser's case settings: whether tag names and attribute keys keep their case. The
 * HTML defaults fold both to lower case.
 */
package app.core;

import java.util.Locale;

public final class ParseSettings {
    public static final ParseSettings htmlDefaults = new ParseSettings(false, false);

    public final boolean preserveTagCase;
    public final boolean preserveAttributeCase;

    public ParseSettings(boolean preserveTagCase, boolean preserveAttributeCase) {
        this.preserveTagCase = preserveTagCase;
        this.preserveAttributeCase = preserveAttributeCase;
    }

    /** Trims a tag name and folds it to lower case unless tag case is kept. */
    public String normalizeName(String name) {
        String trimmed = name.trim();
        return preserveTagCase ? trimmed : trimmed.toLowerCase(Locale.ENGLISH);
    }
}
