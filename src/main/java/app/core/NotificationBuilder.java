/*
 * Keeps notification text within what the system takes: anything past 5120 chars is cut off,
 * and null stays null.
 */
package app.core;

public final class NotificationBuilder {
    private static final int MAX_LENGTH = 5 * 1024;

    private NotificationBuilder() {
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text == null || text.length() <= MAX_LENGTH) {
            return text;
        }
        return text.subSequence(0, MAX_LENGTH);
    }
}
