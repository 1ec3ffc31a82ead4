/*
 * Wraps another AppUtils4 callback: each typeface it receives is first applied to a TextPaint
 * through FontLoader2 and then passed on unchanged, while mode changes go straight through.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends AppUtils4 {
    public final FontLoader2 fontLoader;
    public final Context context;
    public final TextPaint paint;
    public final AppUtils4 delegate;

    public TypefaceCallbackWrapper(FontLoader2 fontLoader, Context context, TextPaint paint, AppUtils4 delegate) {
        this.fontLoader = fontLoader;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void setTypeface(Typeface tf, boolean isFake) {
        // This runs before forwarding, so the paint already carries the new typeface when the
        // delegate reacts.
        this.fontLoader.loadFont(this.context, this.paint, tf);
        this.delegate.setTypeface(tf, isFake);
    }

    @Override
    public final void setMode(int mode) {
        this.delegate.setMode(mode);
    }
}
