/*
 * The settings of a grid's cells, one entry each, in cell order.
 */
package app.core;

import java.util.List;

public final class ConfigList {
    public final List entries;

    public ConfigList(List entries) {
        this.entries = entries;
    }
}
