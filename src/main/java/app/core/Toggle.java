/*
 * The trailing icon of a text input that opens a dropdown: a tap on the icon or in the field
 * shows the suggestion popup, or closes it when it is open. A tap that comes within 300 ms of the
 * popup's own dismissal only re-arms it, so the tap that closed the popup doesn't open it again.
 * When the popup opens or closes the icon fades out, takes the new checked state and fades in.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class Toggle extends TrailingIconBehavior {
    public final View targetView;
    public final ValueAnimator animator;
    public AutoCompleteTextView popupView;
    public long lastTapTime = Long.MAX_VALUE;
    public boolean armed;
    public boolean checked;
    public boolean lastPopupShowing;

    public Toggle(EndIconHost host) {
        super(host);
        this.targetView = this.endIconView;
        ValueAnimator fade = ValueAnimator.ofFloat(0.0f, 1.0f);
        fade.setDuration(67L);
        fade.addUpdateListener(new AnimatorUpdateDispatcher(2, this));
        this.animator = fade;
    }

    /** A click on the icon: the same as a tap in the field, with the 300 ms window checked here. */
    public final void toggle() {
        long since = System.currentTimeMillis() - this.lastTapTime;
        if (since < 0 || since > 300) {
            this.armed = false;
        }
        onTap();
    }

    /** Opens or closes the popup, unless this tap follows right after its dismissal. */
    public final void onTap() {
        AutoCompleteTextView view = this.popupView;
        if (view == null) {
            return;
        }
        if (this.armed) {
            this.armed = false;
            return;
        }
        onPopupStateChanged(!this.checked);
        if (this.checked) {
            view.requestFocus();
            view.showDropDown();
        } else {
            view.dismissDropDown();
        }
    }

    /** Takes the popup's state as the icon's checked state, fading the icon when it changes. */
    public final void onPopupStateChanged(boolean showing) {
        if (this.checked != showing) {
            this.checked = showing;
            this.animator.cancel();
            this.animator.start();
        }
    }

    /** Shows the icon in its current checked state before it fades in again. */
    public final void reset() {
        this.endIconView.setChecked(this.checked);
    }
}
