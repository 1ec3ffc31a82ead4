/*
 * A text information frame: its id, an optional description and its text values.
 */
package app.core;

import java.util.List;

public final class TextMetadata extends Id3Frame {
    public final String description;
    public final List values;

    public TextMetadata(String id, String description, List values) {
        super(id);
        this.description = description;
        this.values = values;
    }

    @Override
    public final String toString() {
        return this.id + ": description=" + this.description + ": values=" + this.values;
    }
}
