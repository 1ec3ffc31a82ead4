/*
 * Runnable that reads a shared IntBox2 when it runs and calls onRecognizerStalled only if the box
 * still holds 0; every kind runs the same check.
 */
package app.core;

public final class DelayedCallback implements Runnable {
    public final int kind;
    public final IntBox2 state;
    public final SpeechController callback;

    public DelayedCallback(IntBox2 state, SpeechController callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                // The value is read at run time, not at construction, so setting it non-zero
                // before the task runs suppresses the call.
                if (this.state.value == 0) {
                    this.callback.onRecognizerStalled();
                    return;
                }
                return;
            default:
                if (this.state.value == 0) {
                    this.callback.onRecognizerStalled();
                    return;
                }
                return;
        }
    }
}
