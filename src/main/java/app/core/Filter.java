/*
 * The studio settings rows of the SHOWCASE home layout. The list is empty, so the layout's settings
 * page shows the no-settings row. defaultFilter is the layout's row count (1 to 3, 2 until changed).
 */
package app.core;

import java.util.List;

import tss.t.tslauncher.tv.R;

public abstract class Filter {
    public static final List ITEMS = EmptyListHolder.INSTANCE;
    public static final Filters defaultFilter = new Filters("showcase.rows", R.string.studio_apps, null, 2, 1, 3, 1);
}
