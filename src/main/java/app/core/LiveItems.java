/*
 * The studio settings rows of the LIVE home layout. The list is empty, so the layout's settings
 * page shows the no-settings row.
 */
package app.core;

import java.util.List;

public abstract class LiveItems {
    public static final List ITEMS = EmptyListHolder.INSTANCE;
}
