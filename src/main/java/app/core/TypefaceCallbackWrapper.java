/*
 * Wraps another Material font callback: each typeface it receives is first applied to a TextPaint
 * through FontLoader2 and then passed on unchanged, while a failed retrieval goes straight through.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallbackWrapper extends TextAppearanceFontCallback {
    public final FontLoader2 fontLoader;
    public final Context context;
    public final TextPaint paint;
    public final TextAppearanceFontCallback delegate;

    public TypefaceCallbackWrapper(FontLoader2 fontLoader, Context context, TextPaint paint, TextAppearanceFontCallback delegate) {
        this.fontLoader = fontLoader;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrieved(Typeface tf, boolean isFake) {
        // This runs before forwarding, so the paint already carries the new typeface when the
        // delegate reacts.
        this.fontLoader.loadFont(this.context, this.paint, tf);
        this.delegate.onFontRetrieved(tf, isFake);
    }

    @Override
    public final void onFontRetrievalFailed(int mode) {
        this.delegate.onFontRetrievalFailed(mode);
    }
}
