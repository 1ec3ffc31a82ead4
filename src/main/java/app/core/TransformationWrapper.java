/*
 * Wraps an optional TransformationMethod. After applying it, the text runs through EmojiCompat's
 * processing over its whole length, but only when its load state is 1 (loaded). Focus changes are
 * forwarded unchanged.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod transformationMethod;

    public TransformationWrapper(TransformationMethod transformationMethod) {
        this.transformationMethod = transformationMethod;
    }

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.transformationMethod;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the source is returned untouched, skipping both the wrapped method
        // and EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }
        TransformationMethod transformationMethod = this.transformationMethod;
        if (transformationMethod != null) {
            source = transformationMethod.getTransformation(source, view);
        }
        // Null text or any other load state returns the text as it is.
        return (source == null || EmojiCompat.get().getLoadState() != 1) ? source : EmojiCompat.get().process(source, 0, source.length());
    }
}
