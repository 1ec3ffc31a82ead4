/*
 * Refreshes a count badge in the given layout and text view through CatalogHelper each time the
 * window gains focus. Losing focus does nothing, so the badge keeps whatever it last showed.
 */
package app.core;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final Context context;

    public final FrameLayout layout;

    public final TextView textView;

    public WindowFocusListener(Context context, FrameLayout frameLayout, TextView textView) {
        this.context = context;
        this.layout = frameLayout;
        this.textView = textView;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            LauncherHelper.updateNotificationBadge(this.context, this.layout, this.textView);
        }
    }
}
