/*
 * Bundles several deferred operations on one LinearLayout into a single Runnable, chosen by kind,
 * so they can be posted to a handler or used as animation end actions. Kinds 0 and 4 focus the
 * layout, 1 focuses its first child, 2, 3 and the default detach it from its parent, and 5 removes
 * the overlay only while this layout is the current one. Kind 6 fades the layout out and then
 * chains a kind 7 instance, which detaches it.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import tss.t.tslauncher.assistant.AssistantChooserActivity;
import tss.t.tslauncher.notifications.NotificationPanelActivity;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final LinearLayout layout;

    public ViewActionRunnable(LinearLayout linearLayout, int i) {
        this.kind = i;
        this.layout = linearLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LinearLayout linearLayout = this.layout;
        switch (this.kind) {
            case 0:
                int i = AssistantChooserActivity.NONE;
                linearLayout.requestFocus();
                return;
            case 1:
                // An empty layout is left alone rather than falling back to focusing the container
                // itself.
                View childAt = linearLayout.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
            case 2:
                if (linearLayout.getParent() != null) {
                    ArgChecker.removeFromParent(linearLayout);
                    return;
                }
                return;
            case 3:
                ViewParent parent = linearLayout.getParent();
                // When the parent is null or is not a ViewGroup, nothing is removed.
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(linearLayout);
                    return;
                }
                return;
            case 4:
                int i2 = NotificationPanelActivity.pad;
                linearLayout.requestFocus();
                return;
            case 5:
                // The identity check keeps a late runnable from removing a newer overlay that has
                // since replaced this layout.
                if (RemoteMessageOverlay.overlayView == linearLayout) {
                    Handler handler = RemoteMessageOverlay.handler;
                    RemoteMessageOverlay.removeOverlay();
                    return;
                }
                return;
            case 6:
                // The fade lasts 250 ms, and its end action runs kind 7, which reaches the default
                // branch, so the layout is detached only after it is fully transparent. Alpha is
                // not restored afterwards.
                linearLayout.animate().alpha(0.0f).setDuration(250L).withEndAction(new ViewActionRunnable(linearLayout, 7)).start();
                return;
            default:
                ViewParent parent2 = linearLayout.getParent();
                ViewGroup viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                if (viewGroup2 != null) {
                    viewGroup2.removeView(linearLayout);
                    return;
                }
                return;
        }
    }
}
