/*
 * A row of the home layout picker's Studio group, holding one Layout2; its label is made from
 * the layout's name.
 */
package app.core;

public final class StudioLayoutRow extends Labeled {
    public final Layout2 layout;

    public StudioLayoutRow(Layout2 layout) {
        this.layout = layout;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof StudioLayoutRow && this.layout == ((StudioLayoutRow) obj).layout);
    }

    @Override
    public final int hashCode() {
        return this.layout.hashCode();
    }

    @Override
    public final String getLabel() {
        return "s-" + this.layout.name();
    }

    @Override
    public final String toString() {
        return "StudioLayout(layout=" + this.layout + ")";
    }
}
