/*
 * The studio settings rows of the RAIL home layout. The list is empty, so the layout's settings
 * page shows the no-settings row.
 */
package app.core;

import java.util.List;

public abstract class RailItems {
    public static final List ITEMS = EmptyListHolder.INSTANCE;
}
