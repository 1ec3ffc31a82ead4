/*
 * The theme attributes that the row presenter reads: leanback's theme, whose fading edge length it
 * gives the rows' grids.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public final class ThemeAttrs2 {
    public static final int[] listRowAttrs = R.styleable.LeanbackTheme;

    private ThemeAttrs2() {
    }
}
