/*
 * The fade of a list's scrollbar: the animator that runs it and the state it is in (1 fading in,
 * 2 shown, 3 fading out).
 */
package app.core;

import android.animation.ValueAnimator;

public final class ScrollbarFader {
    public final ValueAnimator fadeAnimator;
    public int state;

    public ScrollbarFader(ValueAnimator fadeAnimator) {
        this.fadeAnimator = fadeAnimator;
    }
}
