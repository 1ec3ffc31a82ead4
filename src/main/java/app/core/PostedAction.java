/*
 * The key that a mic key capture (PostOnHandler) took, delivered on the main thread: the first
 * key ends the capture (MicKeyOverride.instance is cleared and the capture dialog in dialogRef is
 * dismissed) and goes to the callback. done keeps a second key, posted before the capture ended,
 * from being delivered again, and nothing is delivered to a finishing activity.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

public final class PostedAction implements Runnable {
    public final int keyCode;
    public final Activity activity;
    public final Mapper callback;
    public final BooleanHolder done;
    public final Callback6 dialogRef;

    public PostedAction(int keyCode, Activity activity, Mapper callback, BooleanHolder done, Callback6 dialogRef) {
        this.keyCode = keyCode;
        this.activity = activity;
        this.callback = callback;
        this.done = done;
        this.dialogRef = dialogRef;
    }

    @Override
    public void run() {
        if (this.done.value || this.activity.isFinishing()) {
            return;
        }
        this.done.value = true;
        MicKeyOverride.instance = null;
        Object dialog = this.dialogRef.value;
        if (dialog instanceof DialogInterface) {
            ((DialogInterface) dialog).dismiss();
        }
        this.callback.invoke(Integer.valueOf(this.keyCode));
    }
}
