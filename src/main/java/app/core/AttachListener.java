/*
 * Attach-state listener that registers a view-bound object while the view is in a window and
 * removes it on detach. Kind 0 adds a LauncherAction to two static listener lists and refreshes a
 * notification badge. Kind 1 adds a WindowFocusListener to the view tree and refreshes a count
 * badge. Each registration made on attach is undone on detach, so a detached view leaves nothing
 * behind in the static lists.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import tss.t.tslauncher.notifications.TsNotificationListener;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final Context context;
    public final TextView text;

    public final int kind;
    public final FrameLayout frame;
    public final Object owner;

    /**
     * This constructor sets kind 1 and takes the frame before the text view, the reverse of the
     * other constructor.
     */
    public AttachListener(WindowFocusListener windowFocusListener, Context context, FrameLayout frameLayout, TextView textView) {
        this.kind = 1;
        this.owner = windowFocusListener;
        this.context = context;
        this.frame = frameLayout;
        this.text = textView;
    }

    public AttachListener(LauncherAction launcherAction, Context context, TextView textView, FrameLayout frameLayout) {
        this.kind = 0;
        this.owner = launcherAction;
        this.context = context;
        this.text = textView;
        this.frame = frameLayout;
    }

    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                Handler handler = NotificationUtils.mainHandler;
                LauncherAction listener = (LauncherAction) this.owner;
                NotificationUtils.listeners.add(listener);
                RemoteTipHelper.listeners.add(listener);
                Context context = view.getContext();
                // A rebind of TsNotificationListener is requested only while NotificationUtils is
                // not initialized and notification access is enabled for the view's context. Any
                // Throwable from the request is ignored so that attaching never fails because of
                // it.
                if (!NotificationUtils.initialized && NotificationUtils.isNotificationAccessEnabled(context)) {
                    try {
                        NotificationListenerService.requestRebind(new ComponentName(context, TsNotificationListener.class));
                    } catch (Throwable ignored) {
                    }
                }
                Context context2 = this.context;
                TextView textView = this.text;
                // The badge update uses the context given at construction, not the view's context
                // used above.
                LauncherHelper.updateNotificationBadge(context2, this.frame, textView);
                return;
            default:
                view.getViewTreeObserver().addOnWindowFocusChangeListener((WindowFocusListener) this.owner);
                LauncherHelper.updateNotificationBadge(this.context, this.frame, this.text);
                return;
        }
    }

    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                Handler handler = NotificationUtils.mainHandler;
                LauncherAction listener = (LauncherAction) this.owner;
                NotificationUtils.listeners.remove(listener);
                RemoteTipHelper.listeners.remove(listener);
                return;
            default:
                view.getViewTreeObserver().removeOnWindowFocusChangeListener((WindowFocusListener) this.owner);
                return;
        }
    }
}
