/*
 * Handles focus changes on a tab label by first refreshing the fragment's tab colours, then
 * debouncing selection. Any runnable stored earlier in the shared holder is cancelled. Only when
 * focus is gained on a tab other than the selected one is a new DelayedRunnable stored and posted
 * after 250 ms.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public final class FocusDelayListener implements View.OnFocusChangeListener {

    public final Callback6 holder;
    public final int targetPosition;
    public final DockHomeFragment owner;
    public final TextView textView;

    public FocusDelayListener(
            Callback6 holder,
            int targetPosition,
            DockHomeFragment owner,
            TextView textView) {
        this.holder = holder;
        this.targetPosition = targetPosition;
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        DockHomeFragment fragment = this.owner;
        DockHomeFragment.updateTabStyles(fragment);
        Handler handler = fragment.handler;
        Runnable pending = (Runnable) holder.value;
        // Cancelling first means a quick focus move across several tabs leaves at most the last
        // one scheduled.
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        // Losing focus, or focusing the already selected tab, only cancels and schedules nothing;
        // holder.value then still references the cancelled runnable.
        if (hasFocus && targetPosition != fragment.getSelectedIndex()) {
            DelayedRunnable delayed =
                    new DelayedRunnable(textView, fragment, targetPosition, 3);
            holder.value = delayed;
            handler.postDelayed(delayed, 250L);
        }
    }
}
