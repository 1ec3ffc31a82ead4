/*
 * The PIN check passed, or no PIN is set.
 */
package app.core;

public final class PinOk extends PinResult {
    public static final PinOk INSTANCE = new PinOk();

    private PinOk() {
    }
}
