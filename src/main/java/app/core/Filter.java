/*
 * The studio settings rows of the SHOWCASE home layout: defaultFilter, the layout's row count (1 to
 * 3, 2 until changed), which ValueMapper reads.
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class Filter {
    public static final Filters defaultFilter = new Filters("showcase.rows", R.string.studio_apps, null, 2, 1, 3, 1);
    public static final List ITEMS = ArrayUtils.listOf(new FeatureItem[]{defaultFilter});
}
