/*
 * The studio settings rows of the SHOWCASE home layout. It has none of its own, so its settings page
 * shows the no-settings row.
 */
package app.core;

import java.util.List;

public abstract class Filter {
    public static final List ITEMS = EmptyListHolder.INSTANCE;
}
