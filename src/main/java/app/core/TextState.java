/*
 * What FontApplier keeps in a TextView's tag: the baseline size and typeface, and the size and
 * typeface it last set, so it can tell whether other code has changed the view since.
 */
package app.core;

import android.graphics.Typeface;

public final class TextState {
    public final float size;
    public final Typeface typeface;
    public final float recordedSize;
    public final Typeface recordedTypeface;

    public TextState(float size, Typeface typeface, float recordedSize, Typeface recordedTypeface) {
        this.size = size;
        this.typeface = typeface;
        this.recordedSize = recordedSize;
        this.recordedTypeface = recordedTypeface;
    }
}
