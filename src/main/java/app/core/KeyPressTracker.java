/*
 * Tells a tap of the assistant key from a hold. A first press starts listening, or stops it when
 * it is already on. A press that started listening and was held (auto-repeated, or down for at
 * least HOLD_MS) finishes listening on release, push-to-talk style; a short tap leaves it on.
 */
package app.core;

public final class KeyPressTracker {
    public static final long HOLD_MS = 500L;

    public boolean pressed;
    public boolean held;
    private boolean started;
    private long downTime;

    public final GestureAction onKeyDown(int repeatCount, long eventTime, boolean listening) {
        if (repeatCount == 0) {
            pressed = true;
            held = false;
            downTime = eventTime;
            started = !listening;
            return listening ? GestureAction.STOP : GestureAction.START;
        }
        if (pressed) {
            held = true;
        }
        return GestureAction.NONE;
    }

    public final GestureAction onKeyUp(boolean canceled, long eventTime) {
        boolean wasHeld = pressed && (held || eventTime - downTime >= HOLD_MS);
        boolean finish = !canceled && wasHeld && started;
        pressed = false;
        held = false;
        started = false;
        return finish ? GestureAction.FINISH : GestureAction.NONE;
    }
}
