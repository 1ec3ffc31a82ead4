/*
 * Shows a long toast with the given text when run; posted to the main looper so that callers on
 * any thread can use it. The kind only tells its users apart.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final String text;

    public ToastRunnable(int kind, Context context, String text) {
        this.kind = kind;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
