/*
 * Styles a card when it gains or loses focus. Kind 0, a kids tile: its focus ring fades in and the
 * tile grows with an overshoot, and both go back on focus loss. Kind 4, an options card: the
 * card's earlier listener runs first, then the title scrolls while the card has focus.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;

public final class FocusStyler2 implements View.OnFocusChangeListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public FocusStyler2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) {
            Drawable ring = (Drawable) first;
            KidsHomeFragment fragment = (KidsHomeFragment) second;
            long duration = fragment.scaledDuration(180L);
            ObjectAnimator.ofInt(ring, "alpha", ring.getAlpha(), hasFocus ? 255 : 0).setDuration(duration).start();
            float scale = hasFocus ? 1.06f : 1.0f;
            view.animate().scaleX(scale).scaleY(scale).setInterpolator((Interpolator) third)
                    .setDuration(duration).start();
            return;
        }
        View.OnFocusChangeListener previous = (View.OnFocusChangeListener) first;
        if (previous != null) {
            previous.onFocusChange(view, hasFocus);
        }
        ViewHolder3 holder = (ViewHolder3) second;
        holder.title.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        holder.title.setSelected(hasFocus);
    }
}
