/*
 * Lists five cloud modes; $ENTRIES wraps values() in declaration order.
 */
package app.core;

import kotlin.enums.EnumEntries;

public enum CloudMode {
    OFFLINE,
    CLOUD,
    ASK_CONSENT,
    CLOUD_OFF,
    SIGN_IN;

    private static final EnumEntries $ENTRIES = new EnumValueList(values());

    CloudMode() {
    }
}
