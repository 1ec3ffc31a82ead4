/*
 * A runnable posted to finish a focus move or a retry once the views or the worker are ready. The
 * kind picks the job: 0 focuses a carousel item once it is laid out, 1 retries the pending
 * measurement trigger registrations, 3 opens the home page of a tab that still has focus after
 * the debounce, and 5 retries restoring a layout row's focus.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final int position;
    public final Object first;
    public final Object second;
    private Handler handler;

    /** Kind 0: focuses the item at position in the binding's carousel. */
    public DelayedRunnable(int position, int kind, Object labelBinding, Object itemViewBinder) {
        this.kind = kind;
        this.position = position;
        this.first = labelBinding;
        this.second = itemViewBinder;
    }

    public DelayedRunnable(Object first, Object second, int kind) {
        this(first, second, 0, kind);
    }

    public DelayedRunnable(Object first, Object second, int position, int kind) {
        this.kind = kind;
        this.position = position;
        this.first = first;
        this.second = second;
    }

    /** Runs this once after delayMillis on the main thread, replacing an earlier schedule. */
    public final void schedule(long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LabelBinding binding = (LabelBinding) first;
                if (((ItemViewBinder) second).container.hasFocus()) {
                    return;
                }
                RecyclerView.ViewHolder holder = binding.listener.findViewHolderForAdapterPosition(position);
                if (holder == null || !holder.itemView.requestFocus()) {
                    binding.listener.requestFocus();
                }
                return;
            }
            case 1:
                ((TriggerRegistrar) first).registerNextTrigger();
                return;
            case 3: {
                View tab = (TextView) first;
                if (tab.hasFocus()) {
                    ((DockHomeFragment) second).showPage(position, position > ((DockHomeFragment) second).getSelectedIndex(), false);
                }
                return;
            }
            default:
                ((HomeLayoutPickerActivity) first).scrollToRow(position + 1, (String) second);
        }
    }
}
