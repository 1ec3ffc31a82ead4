/*
 * A status line: its type and the string resource of its text.
 */
package app.core;

public final class StatusMessage {
    public final int type;
    public final int textRes;

    public StatusMessage(int type, int textRes) {
        this.type = type;
        this.textRes = textRes;
    }
}
