/*
 * Hides a StyleBinding's panel, either at once or, in mode 0, only after its focus view has lost
 * focus.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HidePanelRunnable implements Runnable
{
    public final StyleBinding holder;
    public final int mode;
    
    public HidePanelRunnable(final StyleBinding holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }
    
    @Override
    public final void run() {

        switch (this.mode) {
			default: {
                ((LinearLayout)this.holder.panel).setVisibility(View.GONE);
                return;
            }
            case 0: {
                final StyleBinding holder = this.holder;
                if (((TextView)holder.focusView).isFocused()) {
                    // keep the panel while it has focus and check again later
                    final LinearLayout panel = (LinearLayout)holder.panel;
                    // Removing before posting leaves at most one pending hideCallback on the
                    // panel, so repeated checks never stack up.
                    final HidePanelRunnable hideCallback = (HidePanelRunnable)holder.hideCallback;
                    panel.removeCallbacks(hideCallback);
                    panel.postDelayed(hideCallback, 4500L);
                } else {
                    holder.hide();
                }
                return;
            }
        }
    }
}
