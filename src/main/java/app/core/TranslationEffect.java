/*
 * How a view slides in and out: the translation property it moves along, its current offset on
 * that property, and the offset at which it is hidden.
 */
package app.core;

import android.util.Property;
import android.view.View;

public interface TranslationEffect {
    Property getTranslationProperty();

    /** The view's current offset along the property. */
    default float getTranslation(View view) {
        return (Float) getTranslationProperty().get(view);
    }

    default float getTranslationX(View view) {
        return getTranslation(view);
    }

    /** The offset at which the view is out of sight; by default where it is now. */
    default float getHiddenTranslation(View view) {
        return getTranslation(view);
    }
}
