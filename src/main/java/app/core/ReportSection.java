/*
 * One section of a text report: its title and its key/value items, written out as "## title"
 * followed by one "- key: value" line per item.
 */
package app.core;

import java.util.List;

public final class ReportSection {
    public final String title;
    public final List<Item> items;

    public ReportSection(String title, List<Item> items) {
        this.title = title;
        this.items = items;
    }
}
