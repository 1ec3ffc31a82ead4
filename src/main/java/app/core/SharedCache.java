/*
 * What the studio's views load once and share: the semibold typeface (Typeface.DEFAULT once a
 * load has failed) and the update component, created under this class's lock.
 */
package app.core;

import android.graphics.Typeface;

public final class SharedCache {
    public static Typeface semiboldTypeface;
    public static JobHolder updateComponent;

    private SharedCache() {
    }
}
