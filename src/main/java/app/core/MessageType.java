/*
 * Message categories, each with a fixed numeric code that getCount reports.
 */
package app.core;

public enum MessageType implements CountSource {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int i) {
        this.code = i;
    }

    @Override
    public final int getCount() {
        return this.code;
    }
}
