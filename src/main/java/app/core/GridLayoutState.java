/*
 * Immutable holder of one grid's gravity, per-cell sizes and count, overall size, spacing, padding
 * and a ConfigList.
 */
package app.core;

public final class GridLayoutState {
    public final int gravity;
    public final int[] sizes;
    public final int count;
    public final int width;
    public final int height;
    public final int spacing;
    public final int padding;
    public final ConfigList config;

    /**
     * The constructor takes count before sizes, the reverse of the field order.
     */
    public GridLayoutState(int gravity, int count, int[] sizes, int width, int height,
                           int spacing, int padding, ConfigList config) {
        this.gravity = gravity;
        this.count = count;
        this.sizes = sizes;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.padding = padding;
        this.config = config;
    }
}
