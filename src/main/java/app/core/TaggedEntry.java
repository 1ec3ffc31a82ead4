/*
 * A named entry with an id and the content items it holds; its key is name:id:item ids.
 */
package app.core;

import java.util.List;

public final class TaggedEntry {
    public final String name;
    public final String id;
    public final List values;

    public TaggedEntry(String name, String id, List values) {
        this.name = name;
        this.id = id;
        this.values = values;
    }
}
