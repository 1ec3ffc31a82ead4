/*
 * Runnable that acts on the text view of a BlurHolder. Kind 0 asks for a layout pass; any other
 * kind fades the text to fully transparent over 400 ms.
 */
package app.core;

import android.view.ViewPropertyAnimator;
import android.widget.TextView;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final BlurHolder view;

    public ViewRunnable(BlurHolder heroController, int kind) {
        this.kind = kind;
        this.view = heroController;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ((TextView) this.view.textView).requestLayout();
                return;
            default:
                TextView textView = (TextView) this.view.textView;
                // Alpha 0 keeps the view in the layout and clickable; it only becomes invisible.
                ViewPropertyAnimator alpha = textView.animate().alpha(0.0f);
                alpha.setDuration(400L);
                alpha.start();
                return;
        }
    }
}
