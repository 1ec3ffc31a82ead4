/*
 * The result of an animated image decode; kind 0 holds an animated webp as the platform's
 * AnimatedImageDrawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class AnimatedResult {
    public final int kind;
    public final Drawable drawable;

    public AnimatedResult(int kind, Drawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
