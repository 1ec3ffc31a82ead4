/*
 * Lists five cloud modes; $ENTRIES wraps values() in declaration order.
 */
package app.core;

public enum CloudMode {
    OFFLINE,
    CLOUD,
    ASK_CONSENT,
    CLOUD_OFF,
    SIGN_IN;

    private static final EnumEntryView $ENTRIES = new EnumEntryArray(values());

    CloudMode() {
    }
}
