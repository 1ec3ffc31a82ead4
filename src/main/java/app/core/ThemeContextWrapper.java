/*
 * A context whose theme is the overlay style read from a view's attributes: AppCompat's
 * ContextThemeWrapper, with the overlay id readable so a context is not wrapped twice.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeContextWrapper extends ContextThemeWrapper {
    public ThemeContextWrapper(Context base) {
        super(base, 0);
    }

    public int getOverlayResId() {
        return getThemeResId();
    }

    /** Must be set before the theme is first read. */
    public void setOverlayResId(int resId) {
        setTheme(resId);
    }
}
