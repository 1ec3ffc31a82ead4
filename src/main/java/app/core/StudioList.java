/*
 * Describes a named list with sort order, page size and callback. Identity is the name alone: two
 * lists with the same name are equal whatever their other fields.
 */
package app.core;

import java.util.Objects;

public final class StudioList {
    public final Mapper callback;
    public final String name;
    public final int pageSize;
    public final int sortOrder;

    public StudioList(String str, int i, int i2, Mapper mapper3) {
        this.name = str;
        this.sortOrder = i;
        this.pageSize = i2;
        this.callback = mapper3;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof StudioList) && Objects.equals(((StudioList) obj).name, this.name);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException for a null name, although equals treats two null names as
        // equal.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.format("StudioList(", this.name, ")");
    }
}
