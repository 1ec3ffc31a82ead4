/*
 * A posted step whose kind says whom it serves. Kind 0 is a standby screen's minute tick: it
 * refreshes the time, moves the drift step on and posts itself again for 30 ms past the next
 * minute, while the screen runs. Kind 4 is a grid fragment's scene enter action, which shows the
 * grid once its entrance scene is entered. Kind 15 tells a task's cancel listener, under the
 * dispatcher's lock, that the task was cancelled.
 */
package app.core;

import android.view.View;

public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NotifyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                StandbyView view = (StandbyView) this.target;
                // A stopped screen drops the tick, so no further ticks are posted.
                if (!view.running) {
                    return;
                }
                view.updateClock();
                view.motionStep++;
                // At 12,000 ms past the minute the next tick comes 48,030 ms later.
                view.postDelayed(this, 60000L - System.currentTimeMillis() % 60000L + 30);
                return;
            }
            case 4: {
                VerticalGridFragment fragment = (VerticalGridFragment) this.target;
                ListHolder holder = fragment.listHolder;
                if (holder != null && holder.view != null) {
                    holder.view.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 15: {
                ExecutorDispatcher dispatcher = (ExecutorDispatcher) this.target;
                synchronized (dispatcher.lock) {
                    CancelListener listener = (CancelListener) dispatcher.listener;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown notify kind " + this.kind);
        }
    }
}
