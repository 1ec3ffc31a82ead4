/*
 * Enumerates the file categories; ENTRIES is built once from values() when the class loads.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum FileCategory {
    APK,
    SPLIT_APKS,
    IMAGE,
    VIDEO,
    AUDIO,
    PDF,
    OTHER;

    private static final EnumEntries<FileCategory> ENTRIES;

    static {
        FileCategory[] vals = values();
        ENTRIES = new EnumEntriesList(vals);
    }

    FileCategory() {
    }
}
