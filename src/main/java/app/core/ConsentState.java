/*
 * Whether the user agreed to send speech to the server. The key is what ai_consent stores in the
 * "ts_assistant" preferences.
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentState {
    UNKNOWN("unknown"), GRANTED("granted"), DECLINED("declined");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String key;

    ConsentState(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
