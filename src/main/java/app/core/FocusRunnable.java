/*
 * Holds one view and an integer action code, both fixed at construction, so a single view step can
 * be handed to anything that runs Runnables and performed later. run switches on the code and does
 * exactly one thing: most codes request focus, while others reset a translation, focus a
 * descendant, relax the parent's clipping, hide the view or open the soft keyboard.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import tss.t.tslauncher.notifications.NotificationPanelActivity;

public final class FocusRunnable implements Runnable {
    public final int action;
    public final View view;

    public FocusRunnable(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = action;
        View view = this.view;
        // Codes 0 to 4, 6 to 8 and 11 all end in a plain requestFocus on the held view.
        switch (i) {
            case 0: {
                view.requestFocus();
                return;
            }
            case 1: {
                view.requestFocus();
                return;
            }
            case 2: {
                view.requestFocus();
                return;
            }
            case 3: {
                view.requestFocus();
                return;
            }
            case 4: {
                view.requestFocus();
                return;
            }
            case 5: {
                // Animates the view back to its untranslated position over 160 ms, undoing any
                // offset applied earlier; scale and alpha are left as they are.
                view.animate().translationX(0.0f).translationY(0.0f).setDuration(160L).start();
                return;
            }
            case 6: {
                view.requestFocus();
                return;
            }
            case 7: {
                int pad = NotificationPanelActivity.pad;
                view.requestFocus();
                return;
            }
            case 8: {
                int pad = NotificationPanelActivity.pad;
                view.requestFocus();
                return;
            }
            case 9: {
                // Focus goes to whatever ParentalLockOverlay.findFocusableView returns for this
                // view; when it returns null nothing is focused.
                final View focusableView = ParentalLockOverlay.findFocusableView(view);
                if (focusableView != null) {
                    focusableView.requestFocus();
                    return;
                }
                return;
            }
            case 10: {
                ViewParent parent = view.getParent();
                // Only a ViewGroup parent has clipping to turn off; a null parent or another
                // ViewParent type leaves everything unchanged. With clipping off, the parent lets
                // children draw past their own bounds.
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.setClipChildren(false);
                    return;
                }
                return;
            }
            case 11: {
                view.requestFocus();
                return;
            }
            case 12: {
                // Alpha 0 makes the view invisible while it keeps its place in the layout.
                view.setAlpha(0.0f);
                return;
            }
            default: {
                // Any code outside 0 to 12 lands here; flag 1 is InputMethodManager.SHOW_IMPLICIT,
                // asking the input method to show the keyboard for this view.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
        }
    }
}
